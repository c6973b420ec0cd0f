package com.lanravio.service

import com.lanravio.common.util.AppContext
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CustomBanner
import com.lanravio.service.util.DisplayUtils
import com.lanravio.service.util.SpUtils

class AppConfig private constructor() {

    companion object {
        /**
         * Created eagerly, so screen size and the saved id list are read once, the first time the
         * class is touched. The app context must be available by then.
         */
        val instance = AppConfig()
    }

    val screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext())
    private val screenHeight = DisplayUtils.getScreenHeight(AppContext.getContext())

    /**
     * custom banner from the app settings
     */
    var banner: CustomBanner? = null
        private set

    var enabled: Boolean = false


    fun applySettings(appSettings: AppSettings) {
        // A null customBanner keeps the previous banner, while bindEmail is overwritten on every
        // call.
        appSettings.customBanner?.let {
            banner = it
        }

        bindEmail = appSettings.ifBindEmail

    }

    /**
     * 是否要求绑定邮件
     */
    var bindEmail = false
        private set


    /**
     * Loaded once at construction, so later writes to this preference are not seen here.
     */
    val userIconAndChannelIds: ArrayList<Long> =
        SpUtils.getInstances().getList<Long>("SP_CURRENT_USERICON_AND_CHANNEL", Long::class.java) as ArrayList<Long>
}

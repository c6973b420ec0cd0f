/*
 * Holds app-wide settings in one shared instance, plus static helpers for the device id and
 * manifest meta-data. The instance reads the screen size and the saved user icon and channel id
 * list once, when it is first built, so later changes to them are not seen. applySettings copies
 * the custom banner and the bind-email flag from an AppSettings object, and callers read them
 * through banner and bindEmail, whose setters are private. The meta-data helpers exposed under
 * several names all route to getMetaData.
 */
package com.lanravio.service

import android.content.Context
import android.content.pm.PackageManager
import com.lanravio.common.util.AppContext
import com.lanravio.common.util.AppUtils
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CustomBanner
import com.lanravio.service.util.DisplayUtils
import com.lanravio.service.util.SpUtils

class AppConfig private constructor() {

    companion object {
        @JvmStatic
        val instance = AppConfig()

        /**
         * A random id made on the first call and kept in the preferences, so it lasts as long as
         * the install.
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            // An empty result means no id has been stored yet, so the first call on an install
            // creates and saves one and every later call returns that saved id.
            var id = com.lanravio.common.util.SpUtils.getString(context, "SP_DEVICE_ID", "")
            if (id.isEmpty()) {
                id = java.util.UUID.randomUUID().toString()
                com.lanravio.common.util.SpUtils.put(context, "SP_DEVICE_ID", id)
            }
            return id
        }

        /**
         * A meta-data value of the manifest's application element, or "" when it is absent.
         */
        @JvmStatic
        fun getMetaData(context: Context, key: String): String = try {
            // A missing metaData bundle or a missing key yields "" through the null-safe chain,
            // the same result as a package that cannot be found.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        @JvmStatic
        fun readMetaData(context: Context, key: String): String = getMetaData(context, key)

        @JvmStatic
        fun getString(context: Context, key: String): String = getMetaData(context, key)

        @JvmStatic
        fun getValue(context: Context, key: String): String = getMetaData(context, key)

        @JvmStatic
        fun getConfigValue(context: Context, key: String): String = getMetaData(context, key)

        @JvmStatic
        fun getAppName(context: Context): String = AppUtils.getAppName(context)

        /**
         * The key that body checksums start with: the UMENG_APPKEY meta-data.
         */
        @JvmStatic
        fun getAppKey(context: Context): String = getMetaData(context, "UMENG_APPKEY")
    }

    val screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext())
    private val screenHeight = DisplayUtils.getScreenHeight(AppContext.getContext())

    /**
     * custom banner from the app settings
     */
    var banner: CustomBanner? = null
        private set

    var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled


    fun applySettings(appSettings: AppSettings) {
        // A null banner keeps the previous one, while bindEmail below is overwritten on every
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
     * Read once from preferences when the instance is built.
     */
    val userIconAndChannelIds: ArrayList<Long> =
        SpUtils.getDefault().getList<Long>("SP_CURRENT_USERICON_AND_CHANNEL", Long::class.java) as ArrayList<Long>
}

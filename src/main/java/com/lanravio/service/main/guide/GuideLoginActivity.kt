/*
 * Hosts the guide and login screen: it shows a two-page guide pager, takes a username from the
 * text field and starts a login with it. Analytics JSON for the page view, the login click and
 * login failures is built here and sent through AnalyticsHolder. The listeners and pages are
 * rebuilt in onResume, and toLogin is the only place the username is set. Failure reports come in
 * two ways: sendLoginFailure is called directly, and the two EventBus subscriber methods react to
 * posted events.
 */
package com.lanravio.service.main.guide

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lanravio.common.utils.AppInfoUtils
import com.lanravio.common.utils.ContextHolder
import com.lanravio.common.utils.LocaleUtils
import com.lanravio.common.utils.LogUtils
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.entity.HtmlEvent
import com.lanravio.service.utils.ApiHelper
import com.lanravio.service.utils.analytics.AnalyticsEvent
import com.lanravio.service.utils.analytics.AnalyticsHolder
import com.lanravio.service.utils.analytics.AnalyticsKeys
import com.rd.animation.type.AnimationType
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.guide_activity.*
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class GuideLoginActivity : BaseActivity() {
    /**
     * Holds the guide pages; onResume clears and refills it on every resume. It is public, so
     * other classes can read it.
     */
    val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * The cleaned username from the last login attempt; it stays empty until toLogin accepts some
     * input.
     */
    var username: String = ""
        private set

    /**
     * Sends the click event first, even when the field is empty. Then it starts a login only for a
     * non-blank name.
     */
    fun toLogin(){

        try {
            val addOrLoginDaqJson = JSONObject(); // 添加日志事件
            addOrLoginDaqJson.put(AnalyticsKeys.elementType(), "BUTTON");
            addOrLoginDaqJson.put(AnalyticsKeys.elementName(), "LOGIN_TIKTOK");
            addOrLoginDaqJson.put(AnalyticsKeys.action(), "LOGIN");
            addOrLoginDaqJson.put("country_zip_code", LocaleUtils.getCountryZipCode(this.resources))
            addOrLoginDaqJson.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.getContext()))
            addOrLoginDaqJson.put("page_url", "guide_page")
            addOrLoginDaqJson.put("page_url_parameter", "title=guide_page")
            AnalyticsHolder.getInstance().logClick(addOrLoginDaqJson)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }

        //  用户名为空时
        if (TextUtils.isEmpty(et_user_name?.text.toString().trim())) {
            LogUtils.d(getString(R.string.noInputUserName))
        } else {
            // This event gets the raw field text, before trimming and "@" removal.
            MobclickAgent.onEvent(this, "LOGIN", et_user_name.text.toString())

            // Trimming and then removing every "@" turns " @a@b " into "ab"; that cleaned value is
            // what gets passed to login.
            username = et_user_name?.text.toString().trim()
            //去除登录用户名 @ 符号
            if (username.contains("@")) {
                username=username.replace("@", "")
            }

            // Only the application context is passed, while LoginCallback gets this activity.
            LoginHelper.loginNewV2(applicationContext,username, LoginCallback(this),true)
        }

    }

    /**
     * Sends LOGIN_FAIL with the stored username, unless the reason is one of the five excluded
     * values; for those it only writes to the log.
     */
    fun sendLoginFailure(code: String, failReason: String){
        Log.e("LOGIN_FAIL",this.username)
        // 以下失败原因不上报 LOGIN_FAIL
        if(!(failReason.equals("user_info_empty") || failReason.equals("object_empty") || failReason.equals("element_empty")||
                        failReason.equals("request_fail") || failReason.equals("no_this_user")))
        {
            try {
                val addLoginFailDaqJson = JSONObject();
                if(ContextHolder.getContext() != null)     addLoginFailDaqJson.put("country_zip_code", LocaleUtils.getCountryZipCode(this.resources))
                addLoginFailDaqJson.put("page_url_parameter", "title=guide_page")
                addLoginFailDaqJson.put("page_url", "guide_page")
                addLoginFailDaqJson.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.getContext()))

                addLoginFailDaqJson.put("result", "LOGIN_FAIL")
                addLoginFailDaqJson.put("username", username)
                addLoginFailDaqJson.put("fail_reason", failReason)
                AnalyticsHolder.getInstance()
                    .logEvent(AnalyticsEvent.LOGIN_FAIL, addLoginFailDaqJson)
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
        }

    }

     /**
      * With an empty body, the back action does nothing here.
      */
     override fun onBackPressed() {
    }


    /**
     * This EventBus handler gets HtmlEvent posts only while this object is registered. Unlike
     * sendLoginFailure it never filters by reason, and it takes the username from the event rather
     * than the field. It also adds task_name and the event's source HTML.
     */
    @Subscribe
    fun loginFailReason(event : HtmlEvent){
        Log.e("LOGIN_FAIL",this.username)
        try {
            val addLoginFailDaqJson = JSONObject();
            if(ContextHolder.getContext() != null)     addLoginFailDaqJson.put("country_zip_code", LocaleUtils.getCountryZipCode(this.resources))
            addLoginFailDaqJson.put("page_url_parameter", "title=guide_page")
            addLoginFailDaqJson.put("page_url", "guide_page")
            addLoginFailDaqJson.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.getContext()))

            addLoginFailDaqJson.put("username", event.username)
            addLoginFailDaqJson.put("result", "LOGIN_FAIL")
            addLoginFailDaqJson.put("task_name", "login_event")
            addLoginFailDaqJson.put("fail_reason", event.failReason)
            addLoginFailDaqJson.put("src_html", event.srcHtml)
            AnalyticsHolder.getInstance().logEvent(AnalyticsEvent.LOGIN_FAIL, addLoginFailDaqJson)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guide_activity)
    }

    /**
     * The first back key-down (repeatCount 0) is consumed; repeated key-downs from holding the key
     * go on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按实体返回键
            if (event != null && event.repeatCount == 0) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Listeners and pages are rebuilt on every resume; clearing first keeps the list at two
     * fragments rather than growing it.
     */
    override fun onResume() {
        super.onResume()
        action_tv?.setOnClickListener(ActionClickListener(this))
        enter_later?.setOnClickListener(EnterLaterClickListener(this))
        get_start?.setOnClickListener(GetStartClickListener(this))
        et_user_name.setOnEditorActionListener(UserNameEditorActionListener(this))
        mFragments?.clear()
        mFragments.add(GuideFirstFragment.oneInstance())
        mFragments.add(GuideSecondFragment.twoInstance())
        page_indicator?.setAnimationType(AnimationType.THIN_WORM)

        // With this behavior only the visible page reaches RESUMED; the other pages stay at
        // STARTED.
        guide_vp?.adapter = GuidePagerAdapter(this, this.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        guide_vp?.addOnPageChangeListener(GuidePageChangeListener(this))

        try {
            val addLoginPageDaqJson = JSONObject();

            addLoginPageDaqJson.put("country_zip_code",LocaleUtils.getCountryZipCode(this.resources))
            addLoginPageDaqJson.put("deviceId", AppInfoUtils.getDeviceId(ContextHolder.getContext()))
            // The page view is logged as "login_page" on every resume, while the click and failure
            // events use "guide_page".
            addLoginPageDaqJson.put("page_url",  "login_page")
            addLoginPageDaqJson.put("page_url_parameter",  "title=guide")
            AnalyticsHolder.getInstance()
                .logPageView(addLoginPageDaqJson)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }

    }

    /**
     * Handles plain String events: "private_tip" and "no_this_user" each post their own callback,
     * and any other string is ignored.
     */
    @Subscribe
    fun showNoThisUserTip(event: String){
        if("private_tip" == event){
            ApiHelper.post(PrivateTipCallback(this))
        }
        if("no_this_user" ==event){
            ApiHelper.post(NoThisUserCallback(this))
        }

    }

}

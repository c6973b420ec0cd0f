/*
 * Receives the app-settings response for MainActivity and spreads it through the app. On failure
 * it shows the load view with a network-specific or generic error. On success it hands the
 * settings to the shared AppConfig, hides the load view and caches chosen fields through IntPrefs
 * and SpUtils. It then passes them to the activity's view model, stores the tag lists, builds the
 * view pager and posts the settings on EventBus, in that order. OnCompleted and OnDisposable do
 * nothing.
 */
package com.lanravio.service.main;

import android.view.View;
import com.lanravio.common.util.IntPrefs;
import com.lanravio.common.util.NetworkUtil;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfig;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.gyf.loadview.LoadView;
import com.gyf.loadview.LoadStatus;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class AppSettingsObserver2 extends Observer<BaseBean<AppSettings>> {
    /**
     * The activity whose load view, view model and view pager this observer drives.
     */
    final MainActivity activity;

    AppSettingsObserver2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String s) {
        LoadView loadView;
        LoadStatus status;
        // The load view is shown whatever caused the failure.
        this.activity.mLoadView.setVisibility(View.VISIBLE);
        // Online, the failure is shown as the generic FAIL state. Offline, the load view is first
        // given the no-network icon and text, so the ERROR_NET state shows them.
        if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
            loadView = this.activity.mLoadView;
            status = LoadStatus.FAIL;
        } else {
            this.activity.mLoadView.setErrorNetRes(R.drawable.icon_no_net);
            this.activity.mLoadView.setErrorNetText(this.activity.getResources().getString(R.string.no_net));
            loadView = this.activity.mLoadView;
            status = LoadStatus.ERROR_NET;
        }
        // Each branch only picks the view and status, and this single call applies them.
        loadView.setCurrentStatus(status);
    }

    @Override
    public void OnSuccess(BaseBean<AppSettings> baseBean) {
        // A null body or null data skips the AppConfig update, and after the load view is hidden
        // it also skips every step below.
        if (!(baseBean == null || baseBean.getData() == null)) {
            AppConfig.Companion.getInstance().applySettings(baseBean.getData());
        }
        // Hidden before the null check, so even an empty response takes the screen out of its
        // loading state.
        this.activity.mLoadView.setVisibility(View.GONE);
        if (baseBean == null || baseBean.getData() == null) {
            return;
        }
        // Cache the server settings locally
        IntPrefs instance = IntPrefs.getInstance(this.activity);
        // The two ad counts go to the integer store. The rest go through SpUtils under SP_ keys,
        // and String.valueOf turns a null reference among them into the text "null".
        instance.put("buyPopAdCount", baseBean.getData().buyPopAdCount);
        instance.put("lotteryPopAdCount", baseBean.getData().lotteryPopAdCount);
        SpUtils.putList(this.activity, "SP_SHARE_TASKS", baseBean.getData().share_task);
        SpUtils.put(this.activity, "SP_INVITING_CODE", baseBean.getData().user.invitingCode);
        SpUtils.put(this.activity, "SP_INVITED_CODE", baseBean.getData().user.invitedCode);
        SpUtils.put(this.activity, "SP_NEWER_TASK", baseBean.getData().new_user_task);
        SpUtils.put(this.activity, "SP_INVITE_TIP", baseBean.getData().inviteTip);
        SpUtils.put(this.activity, "SP_INVITE_REWARD", String.valueOf(baseBean.getData().invite_task.reward));
        SpUtils.put(this.activity, "SP_USER_LOCAL_NAME", String.valueOf(baseBean.getData().user.username));
        SpUtils.put(this.activity, "SP_USER_LOCAL_GENDER", String.valueOf(baseBean.getData().user.gender));
        SpUtils.put(this.activity, "SP_USER_LOCAL_BIRTHDAY", String.valueOf(baseBean.getData().user.birthday));
        SpUtils.put(this.activity, "SP_IF_BIND_EMAIL", baseBean.getData().ifBindEmail);
        SpUtils.put(this.activity, "SP_COMMON_AD_AREA", baseBean.getData().adsConfig.getCommon_page().getClickAreaType());
        SpUtils.put(this.activity, "SP_START_AD_AREA", baseBean.getData().adsConfig.getStart_page().getClickAreaType());
        // The view model receives the settings only after every cache write above has been issued.
        this.activity.appSettingViewModel.setAppSettingsMutableLiveData(baseBean.getData());
        // Only seed the user's tags when none are stored yet
        if (SpUtils.getList(this.activity.getApplicationContext(), "tags", String.class).size() == 0) {
            SpUtils.putList(this.activity.getApplicationContext(), "tags", baseBean.getData().tags);
        }
        // Unlike tags, allTags is overwritten on each successful response, so it follows the
        // server list while tags keeps what was stored before.
        SpUtils.putList(this.activity.getApplicationContext(), "allTags", baseBean.getData().tags);
        this.activity.setupViewPager();
        // The settings object itself is the event, so EventBus delivers it to subscribers of the
        // AppSettings type.
        EventBus.getDefault().post(baseBean.getData());
    }
}

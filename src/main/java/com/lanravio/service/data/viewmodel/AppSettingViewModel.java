/*
 * Holds the app settings and the user's coin count as LiveData, filled from the repository's
 * app-setting request. The getters return the cached LiveData when it already holds a usable
 * value; otherwise they start a refresh. A refresh returns that same LiveData object at once and
 * sets its value later from the Observer callbacks. All three refresh methods make the same
 * getAppSetting request, and the coin refresh keeps only user.coins from the reply.
 * setAppSettingsMutableLiveData lets a caller push settings in directly, and observers of
 * getAppSettings receive that value as well.
 */
package com.lanravio.service.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;

import io.reactivex.disposables.Disposable;

public class AppSettingViewModel extends ViewModel {
    private static final String TAG = AppSettingViewModel.class.getSimpleName();

    /**
     * One LiveData instance is shared by the getter and both refresh methods, so an observer
     * attached once receives every later refresh.
     */
    private final MutableLiveData<AppSettings> appSettingsMutableLiveData = new MutableLiveData<>();
    /**
     * Holds -1 after a failed refresh, and getCoinNum treats that as not loaded.
     */
    private final MutableLiveData<Integer> coinNum = new MutableLiveData<>();
    public LiveData<AppSettings> getAppSettings() {
        // A null value means the settings were never loaded or the last request failed, because
        // OnFail stores null.
        if (appSettingsMutableLiveData.getValue() != null) {
            return appSettingsMutableLiveData;
        } else {
            return refreshAppSetting();
        }
    }

    public LiveData<Integer> getCoinNum() {
        Integer value = coinNum.getValue();
        // The negative check catches the -1 failure marker. For example, after a failed fetch a
        // call here sends the request again instead of handing back -1.
        if (value == null || value < 0) {
            return refreshCoinNum();
        } else {
            return coinNum;
        }
    }

    /**
     * Returns before the request finishes and the value is set later, so callers must observe the
     * LiveData rather than read getValue right away.
     */
    public LiveData<AppSettings> refreshAppSetting() {
        RepositoryNewNew.getInstacne().getAppSetting(new Observer<BaseBean<AppSettings>>() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }

            @Override
            public void OnFail(String error) {
                // Clearing the cache makes the next getAppSettings call send the request again.
                appSettingsMutableLiveData.setValue(null);
            }

            @Override
            public void OnSuccess(BaseBean<AppSettings> appSettingsBaseBean) {
                appSettingsMutableLiveData.setValue(appSettingsBaseBean.getData());
            }
        });

        return appSettingsMutableLiveData;
    }
    /**
     * Works like refreshAppSetting but also runs callBack after a successful update. A null
     * callBack is allowed, and nothing is called on failure.
     */
    public LiveData<AppSettings> refreshAppSetting(SuccessCallBack callBack) {
        RepositoryNewNew.getInstacne().getAppSetting(new Observer<BaseBean<AppSettings>>() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }

            @Override
            public void OnFail(String error) {
                appSettingsMutableLiveData.setValue(null);
            }

            @Override
            public void OnSuccess(BaseBean<AppSettings> appSettingsBaseBean) {
                // The value is set before callBack runs, so the callback can read the new settings
                // from the LiveData.
                appSettingsMutableLiveData.setValue(appSettingsBaseBean.getData());
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });

        return appSettingsMutableLiveData;
    }
    /**
     * Sends the full app-setting request but keeps only the coin count; appSettingsMutableLiveData
     * is left unchanged.
     */
    public LiveData<Integer> refreshCoinNum() {
        RepositoryNewNew.getInstacne().getAppSetting(new Observer<BaseBean<AppSettings>>() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }

            @Override
            public void OnFail(String error) {
                coinNum.setValue(-1);
            }

            @Override
            public void OnSuccess(BaseBean<AppSettings> appSettingsBaseBean) {
                coinNum.setValue(appSettingsBaseBean.getData().user.coins);
            }
        });

        return coinNum;
    }

    public void setAppSettingsMutableLiveData(AppSettings appSettings) {
        appSettingsMutableLiveData.setValue(appSettings);
    }


    /**
     * Called only on success, after the settings LiveData has been updated.
     */
    public interface SuccessCallBack {
        public void onSuccess();
    }
}

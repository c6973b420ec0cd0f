/*
 * Reacts to each app-settings value from LiveData on behalf of ShareNewActivity. A non-null value
 * is posted on the default EventBus as a "coinChanged" ChangeCoinEvent, and the activity then
 * finishes if its shareRequested flag is set.
 */
package com.lanravio.service.main.home;

import androidx.lifecycle.Observer;

import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.entity.ChangeCoinEvent;

import org.greenrobot.eventbus.EventBus;

class AppSettingsObserver implements Observer<AppSettings> {
    final ShareNewActivity activity;

    AppSettingsObserver(ShareNewActivity shareNewActivity) {
        this.activity = shareNewActivity;
    }

    @Override
    public void onChanged(AppSettings appSettings) {
        // A null value posts nothing and never finishes the activity.
        if (appSettings == null) {
            return;
        }
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettings));
        if (activity.shareRequested) {
            activity.finish();
        }
    }
}

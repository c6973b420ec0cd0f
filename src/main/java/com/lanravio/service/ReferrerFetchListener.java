/*
 * Handles the Play install-referrer setup result for the application's referrerClient. On success
 * it reads the referrer details, saves the referrer string under SP_GP_REFER in shared preferences
 * and then ends the connection.
 */
package com.lanravio.service;

import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.lanravio.common.util.SpUtils;

class ReferrerFetchListener implements InstallReferrerStateListener {
  private final MyApplicationMy app;

  ReferrerFetchListener(MyApplicationMy app) {
    this.app = app;
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    // Response code 0 means the service is ready; any other code skips the read and makes no
    // endConnection call here.
    if (responseCode == 0) {
      try {
        ReferrerDetails referrerDetails = app.referrerClient.getInstallReferrer();
        // Store the referrer only once
        if (TextUtils.isEmpty(SpUtils.getString(app,"SP_GP_REFER",""))) {
          SpUtils.put(app,"SP_GP_REFER", referrerDetails.getInstallReferrer());
        }
        referrerDetails.getReferrerClickTimestampSeconds();
        referrerDetails.getInstallBeginTimestampSeconds();
        app.referrerClient.endConnection();
      } catch (RemoteException e) {
        e.printStackTrace();
        // The success path and this RemoteException path both end with endConnection(), so each
        // one calls it once.
        app.referrerClient.endConnection();
      }
    }
  }
}

/*
 * Handles the end of a media load for the login flow. Either outcome only hides the progress
 * overlay of the activity held by parent; the success path posts that change through
 * runOnUiThread, while failure sets it directly.
 */
package com.lanravio.service.main.account;

import android.view.View;

import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.ins.InsMediaUtils;

import java.util.List;

class QaMediaCallback implements InsMediaUtils.OnGetMediaCallback {
	final InsLoginCallback parent;

	QaMediaCallback(InsLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onFail() {
		this.parent.activity.progressBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(List<FbPostResEntity> list) {
		// The account screen lists no media; the load only ends the verify progress.
		this.parent.activity.runOnUiThread(() -> this.parent.activity.progressBarLayout.setVisibility(View.GONE));
	}


}

package com.lanravio.service.main.account;

import android.view.View;

import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.ins.InsMediaUtils;

import java.util.List;

/**
 * Media load callback for the QA screen, reached through the login callback's activity.
 */
class QaMediaCallback implements InsMediaUtils.OnGetMediaCallback {
	final InsLoginCallback parent;

	QaMediaCallback(InsLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onFail() {
		// On failure the progress bar is hidden and the media list is left as it was.
		this.parent.activity.progressBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(List<FbPostResEntity> list) {
		// The list refresh is posted to the UI thread. The received list is not read: mediaList is
		// cleared and refilled by fillMediaList.
		this.parent.activity.runOnUiThread(() -> {
			this.parent.activity.onMediaLoaded();
			this.parent.activity.mediaList.clear();
			this.parent.activity.fillMediaList();
			this.parent.activity.mediaAdapter.setData(this.parent.activity.mediaList);
		});
		// This hide is not ordered after the posted refresh when the callback runs off the main
		// thread.
		this.parent.activity.progressBarLayout.setVisibility(View.GONE);
	}


}

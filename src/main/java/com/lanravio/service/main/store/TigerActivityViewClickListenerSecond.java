/*
 * Another DebouncingOnClickListener tied to TigerNewActivity; doClick hands the view to
 * onViewClicked, so the handling for every control wired with it lives in that one activity
 * method.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TigerActivityViewClickListenerSecond extends DebouncingOnClickListener {

	final TigerNewActivity_ViewBinding binding;
	final TigerNewActivity activity;

	TigerActivityViewClickListenerSecond(TigerNewActivity_ViewBinding tigerNewActivity_ViewBinding, TigerNewActivity tigerNewActivity) {
		binding = tigerNewActivity_ViewBinding;
		activity = tigerNewActivity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}

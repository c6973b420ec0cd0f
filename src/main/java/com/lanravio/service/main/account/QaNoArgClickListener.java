/*
 * Debounced click listener that forwards each click to QANewActivity's no-argument onViewClicked,
 * without passing on which view was clicked.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QaNoArgClickListener extends DebouncingOnClickListener {

	final QANewActivity_ViewBinding binding;
	final QANewActivity activity;

	QaNoArgClickListener(QANewActivity_ViewBinding binding, QANewActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked();
	}
}

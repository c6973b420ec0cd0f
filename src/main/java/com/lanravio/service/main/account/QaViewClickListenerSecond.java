/*
 * Debounced click listener that behaves like QaViewClickListener: the clicked view goes to
 * QANewActivity's onViewClicked(View), which tells the views apart.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QaViewClickListenerSecond extends DebouncingOnClickListener {

	final QANewActivity_ViewBinding binding;
	final QANewActivity activity;

	QaViewClickListenerSecond(QANewActivity_ViewBinding binding, QANewActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}

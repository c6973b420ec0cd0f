/*
 * Debounced click listener that passes the clicked view to QANewActivity's onViewClicked(View),
 * which chooses its action from that view.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QaViewClickListener extends DebouncingOnClickListener {

	final QANewActivity_ViewBinding binding;
	final QANewActivity activity;

	QaViewClickListener(QANewActivity_ViewBinding binding, QANewActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}

/*
 * Reacts to a request whose response carries a string payload: on success it shows that payload as
 * a server message, then posts the plain string event "coinChanged" on the default EventBus for
 * subscribers to react to; failure, completion and subscription are ignored.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class CoinBalanceObserver extends Observer<BaseBean<String>> {
	final InsLoginCallback parent;

	CoinBalanceObserver(InsLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void OnCompleted() {
	}

	@Override
	public void OnDisposable(Disposable disposable) {
	}

	@Override
	public void OnFail(String message) {
	}

	@Override
	public void OnSuccess(BaseBean<String> bean) {
		ToastUtils.showServerMessage(bean.getData());
		EventBus.getDefault().post("coinChanged");
	}
}

package com.lanravio.service.main.account;

import android.widget.EditText;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * An accepted invitation code is stored as the user's invited code and the coins are refreshed.
 */
class RedeemCodeObserver extends Observer<BaseBean<String>> {
    final MineNewFragment fragment;
    final EditText code;

    RedeemCodeObserver(MineNewFragment fragment, EditText code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void OnSuccess(BaseBean<String> data) {
        SpUtils.put(fragment.getContext(), "SP_INVITED_CODE", code.getText().toString().trim());
        ToastUtils.show(data.getMsg());
        EventBus.getDefault().post("buyViews");
        fragment.refreshView();
    }

    @Override
    public void OnFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}

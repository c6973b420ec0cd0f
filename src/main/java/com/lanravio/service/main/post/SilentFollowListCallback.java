package com.lanravio.service.main.post;

import android.util.Log;
import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.SilentFollowBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Result of the silent-follow request for the current Instagram account.
 */
class SilentFollowListCallback extends Observer<BaseBean<List<SilentFollowBean>>> {
    final PostFragment fragment;

    SilentFollowListCallback(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDisposable(Disposable d) {
    }

    @Override
    public void OnSuccess(BaseBean<List<SilentFollowBean>> result) {
        List<SilentFollowBean> users = result != null ? result.getData() : null;
        Log.i("PostFragment", "silent follow list: " + (users == null ? 0 : users.size()));
    }

    @Override
    public void OnCompleted() {
        if (fragment.topProgressLayout != null) {
            fragment.topProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnFail(String msg) {
        Log.e("PostFragment", "silent follow list failed: " + msg);
        if (fragment.topProgressLayout != null) {
            fragment.topProgressLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Receives the result of a paid view purchase started by BuyWithMediaClickListener and reports it
 * to the post screen through the parent's fragment and media. Success, completion and failure each
 * hide the progress overlay, so it is hidden whichever of them the request delivers.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.entity.BuySuccessEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class BuyViewObserver2 extends Observer<BaseBean<String>> {
    final BuyWithMediaClickListener parent;

    BuyViewObserver2(BuyWithMediaClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> result) {
        // Adds one to the stored purchase count, so 3 becomes 4, before the success events are
        // posted.
        int buyViewNum = (int) SpUtils.get(parent.fragment.getContext(), "SP_BUY_VIEW_COUNT", 0);
        SpUtils.put(parent.fragment.getActivity(), "SP_BUY_VIEW_COUNT", ++buyViewNum);
        EventBus.getDefault().post("buyViews");
        EventBus.getDefault().post(new BuySuccessEvent(parent.fragment.tagName, parent.media));
        MobclickAgent.onEvent(parent.fragment.getContext(), "BUY_SUCCESS");
        parent.fragment.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnCompleted() {
        parent.fragment.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnFail(String msg) {
        // On failure the menu popup opens again before the overlay is hidden and the failure event
        // is logged.
        parent.fragment.showMenuPopup();
        parent.fragment.progressBarLayout.setVisibility(View.GONE);
        MobclickAgent.onEvent(parent.fragment.getContext(), "BUY_FAILED");
    }
}

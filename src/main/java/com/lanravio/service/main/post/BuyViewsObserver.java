/*
 * Observes a purchase request started from PostFragment. Completion hides the fragment's progress
 * overlay and failure shows the notice popup. Success opens the email dialog, increments a stored
 * purchase counter and announces the purchase over EventBus.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.entity.BuySuccessEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class BuyViewsObserver extends Observer<BaseBean<String>> {
    final PostFragment postFragment;

    BuyViewsObserver(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void OnCompleted() {
        this.postFragment.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String msg) {
        this.postFragment.showNoticePopup();
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        this.postFragment.showEmailDialog();
        // Reads the stored count, which defaults to 0, and adds one before writing it back; for
        // example, a stored 2 becomes 3.
        int intValue = SpUtils.getValue(this.postFragment.getContext(), "SP_BUY_VIEW_COUNT", Integer.valueOf(0)).intValue() + 1;
        SpUtils.put(this.postFragment.getContext(), "SP_BUY_VIEW_COUNT", intValue);
        // Two events go out: a plain "buyViews" string, then a BuySuccessEvent carrying the
        // fragment's tag name and selected media.
        EventBus.getDefault().post("buyViews");
        EventBus.getDefault().post(new BuySuccessEvent(this.postFragment.tagName, this.postFragment.selectedMedia));
    }
}

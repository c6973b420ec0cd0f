/*
 * Handles a refresh load of withdraw records. A non-empty page replaces the adapter's items and
 * records the last row's id as the paging cursor. tvEmpty is shown exactly when the page is null,
 * has no data, or is empty. The refreshing indicator is cleared on failure and on completion.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.Withdraw;

import io.reactivex.disposables.Disposable;

class WithdrawRefreshObserver extends Observer<Withdraw> {
    final WithdrawRecordNewActivity activity;

    WithdrawRefreshObserver(WithdrawRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(Withdraw withdraw) {
        // An empty or missing page leaves the earlier items and cursor in place; only tvEmpty
        // changes.
        if (withdraw != null && withdraw.getData() != null && withdraw.getData().size() > 0) {
            activity.adapter.setItems(withdraw.getData());
            // The cursor is the id of the last row: with rows a, b and c, it becomes c's id for
            // the next load.
            activity.cursor = withdraw.getData().get(withdraw.getData().size() - 1).get_id();
        }

        // This repeats the null and size checks, so tvEmpty also becomes visible when the whole
        // response is null.
        activity.tvEmpty.setVisibility(withdraw != null && withdraw.getData() != null && withdraw.getData().size() != 0
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void OnFail(String error) {
        // Failure and completion both stop the refresh indicator, so it is cleared whichever
        // callback ends the request.
        activity.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void OnCompleted() {
        activity.swipeToLoadLayout.setRefreshing(false);
    }
}

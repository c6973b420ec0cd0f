/*
 * Network observer for the coins request: on success it copies the unfollow reward coin count into
 * the main activity's pendingCoins field, while failure, disposal and completion are ignored.
 */
package com.lanravio.service.main;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.CoinsResponse;

import io.reactivex.disposables.Disposable;

class CoinsObserver extends Observer<BaseBean<CoinsResponse>> {
   final MainActivity activity;
   CoinsObserver(final MainActivity activity) {
      this.activity = activity;
   }

   @Override// com.lanravio.common.net.Observer
   public void OnSuccess(final BaseBean<CoinsResponse> data) {
      // This throws if getData() returns null; each success overwrites the earlier value, so the
      // last response wins.
      activity.pendingCoins = data.getData().unfollowRewardCoins;
   }

   @Override// com.lanravio.common.net.Observer
   public void OnFail(final String s) {
   }

   @Override// com.lanravio.common.net.Observer
   public void OnDisposable(final Disposable disposable) {
   }

   @Override// com.lanravio.common.net.Observer
   public void OnCompleted() {
   }
}

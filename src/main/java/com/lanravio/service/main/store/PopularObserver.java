/*
 * Receives the popularity ranking response for MostPopularNewFragment and writes it directly into
 * that fragment's views and fields. The ranking list goes to the adapter, this week's rank and
 * gains go to the header, and the avatar comes from a locally stored icon path or a bundled
 * default. Completion and failure both stop the swipe-refresh spinner, so a failed request never
 * leaves it spinning.
 */
package com.lanravio.service.main.store;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.Observer;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Popular;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class PopularObserver extends Observer<Popular> {
    final MostPopularNewFragment fragment;

    PopularObserver(MostPopularNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnCompleted() {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String message) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void OnSuccess(Popular popular) {
        // A response that arrives after the fragment has lost its activity is dropped before any
        // view is touched.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // A null response, null data, null ranking or an empty ranking all show the empty text and
        // leave the adapter's previous rankings in place.
        if (popular != null && popular.getData() != null && popular.getData().getRanking() != null
                && popular.getData().getRanking().size() > 0) {
            this.fragment.adapter.setRankings(popular.getData().getRanking());
            this.fragment.emptyTv.setVisibility(View.GONE);
        } else {
            this.fragment.emptyTv.setVisibility(View.VISIBLE);
        }
        // Each successful response replaces the stored data, so a null response clears what the
        // previous one left.
        this.fragment.data = popular != null ? popular.getData() : null;
        // Only ranks 1..999 of the current week are shown as a number
        if (this.fragment.data != null && this.fragment.data.getThisWeek() != null
                && this.fragment.data.getThisWeek().getNo() <= 999
                && this.fragment.data.getThisWeek().getNo() != 0) {
            this.fragment.rankNum.setText(String.valueOf(this.fragment.data.getThisWeek().getNo()));
            this.fragment.layRight.setVisibility(View.VISIBLE);
            this.fragment.followNum.setText("+" + String.valueOf(this.fragment.data.getThisWeek().getFollowCount()));
            this.fragment.likeNum.setText("+" + String.valueOf(this.fragment.data.getThisWeek().getLikeCount()));
        } else {
            this.fragment.rankNum.setText("999+");
            this.fragment.layRight.setVisibility(View.GONE);
        }
        // getResources() on a fragment that is not attached throws, hence the isAdded guard.
        if (this.fragment.isAdded()) {
            this.fragment.userName.setText(this.fragment.getResources().getString(R.string.user));
        }
        // The stored icon path is used only for a logged-in user; an empty stored path falls back
        // to the bundled default avatar.
        if (this.fragment.loggedIn
                && !TextUtils.isEmpty(SpUtils.getString(this.fragment.getActivity(), "SP_USER_LOCAL_ICON", ""))) {
            this.fragment.userIcon.setImageURI("file://" + SpUtils.getString(this.fragment.getActivity(), "SP_USER_LOCAL_ICON", ""));
        } else {
            this.fragment.userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.mipmap.ic_default_avatar));
        }
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setRoundAsCircle(true);
        this.fragment.userIcon.getHierarchy().setRoundingParams(roundingParams);
        // firstLoad is cleared only when the current open time is later than the last recorded
        // one; otherwise it keeps its value.
        if (this.fragment.currentOpenTime > this.fragment.lastOpenTime && this.fragment.firstLoad) {
            this.fragment.firstLoad = false;
        }
        // Reports an analytics event each time a response is shown.
        MobclickAgent.onEvent(this.fragment.getActivity(), "leaderboard_popular_show");
    }
}

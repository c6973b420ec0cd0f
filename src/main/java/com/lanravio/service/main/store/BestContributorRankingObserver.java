/*
 * Applies one leaderboard response to BestContributorNewFragment's views. A non-empty ranking list
 * goes to the adapter; otherwise the empty-state text is shown. When the response carries data, it
 * also fills the user's weekly rank and counts, avatar and deadline. It may post a ConEvent once
 * and then logs an analytics event. The fragment's views and flags are shared state here, so this
 * observer assumes they are already bound.
 */
package com.lanravio.service.main.store;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;

import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.entity.ConEvent;
import com.lanravio.service.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the contributor screen from one response. The pull-to-refresh spinner is stopped in
 * OnCompleted or OnFail, not in OnSuccess.
 */
class BestContributorRankingObserver extends Observer<Contributor> {
    final BestContributorNewFragment fragment;

    BestContributorRankingObserver(BestContributorNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDisposable(Disposable d) {
    }

    @Override
    public void OnSuccess(Contributor contributor) {
        // Returns when the fragment is detached, so no view is touched once getActivity() is null.
        if (fragment.getActivity() == null) {
            return;
        }
        // An empty or missing ranking list only shows emptyTv, so the adapter keeps whatever
        // rankings it held before.
        if (contributor != null && contributor.getData() != null && contributor.getData().getRanking() != null && contributor.getData().getRanking().size() > 0) {
            fragment.adapter.setRankings(contributor.getData().getRanking());
            fragment.emptyTv.setVisibility(View.GONE);
        } else {
            fragment.emptyTv.setVisibility(View.VISIBLE);
        }
        // With no data, contributorData keeps its previous value and the stats, avatar and
        // deadline are left as they were.
        if (contributor == null || contributor.getData() == null) {
            return;
        }
        // From here on, contributor and getData() are non-null.
        fragment.contributorData = contributor.getData();
        // Only a rank from 1 to 999 is shown with its follow and like gains. For example, a rank
        // of 0 or 1000 shows "999+" and hides layRight.
        if (fragment.contributorData.getThisWeek() != null && fragment.contributorData.getThisWeek().getNo() <= 999 && fragment.contributorData.getThisWeek().getNo() != 0) {
            fragment.layRight.setVisibility(View.VISIBLE);
            fragment.rankNum.setText(String.valueOf(fragment.contributorData.getThisWeek().getNo()));
            fragment.followNum.setText("+" + String.valueOf(fragment.contributorData.getThisWeek().getFollowCount()));
            fragment.likeNum.setText("+" + String.valueOf(fragment.contributorData.getThisWeek().getLikeCount()));
        } else {
            fragment.rankNum.setText("999+");
            fragment.layRight.setVisibility(View.GONE);
        }

        fragment.userName.setText(fragment.getResources().getString(R.string.user));
        if (fragment.loggedIn && !TextUtils.isEmpty(SpUtils.getString(fragment.getActivity(), "SP_USER_LOCAL_ICON", ""))) {
            fragment.userIcon.setImageURI("file://" + SpUtils.getString(fragment.getActivity(), "SP_USER_LOCAL_ICON", ""));
        } else {
            fragment.userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.drawable.head_none));
        }
        RoundingParams roundingParams2 = RoundingParams.asCircle();
        roundingParams2.setRoundAsCircle(true);
        fragment.userIcon.getHierarchy().setRoundingParams(roundingParams2);

        fragment.deadLine.setText(fragment.getString(R.string.deadline) + ":  " + DateUtils.formatDhm(Long.valueOf(contributor.getData().getDeadline())));

        // Posts at most once per fragment instance: isFirstLoad is cleared right after, so later
        // refreshes skip this even if the open counters still differ.
        if (fragment.currentLeaderBoardOpen > fragment.lastLeaderBoardOpen && fragment.isFirstLoad) {
            EventBus.getDefault().post(new ConEvent(contributor.getData(), 0));
            fragment.isFirstLoad = false;
        }

        // Logged on every successful load that carries data, including refreshes and empty rankings.
        MobclickAgent.onEvent(fragment.getContext(), "leaderboard_contribution_show");
    }

    @Override
    public void OnFail(String msg) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void OnCompleted() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

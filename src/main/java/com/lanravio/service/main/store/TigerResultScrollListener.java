/*
 * Applies a slot spin result when the scroll state of reel5 changes to 0. It draws the winning
 * lines, re-enables start, adds any award to the coin total with sound and animation, and stores
 * the free-spin count and token. Depending on lucky lines, free spins and autoState, it then calls
 * handleLuckyLines, posts the next spin a second later, or re-enables the controls.
 */
package com.lanravio.service.main.store;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.util.CountdownAnimator;

import java.util.ArrayList;
import java.util.List;

class TigerResultScrollListener extends RecyclerView.OnScrollListener {
    /**
     * owner.previous.owner.owner.owner leads back through the fifth, fourth, third and second
     * steps to TigerFirstColumnScrollRunnable, which holds the activity and the TigerRes.
     */
    final TigerFifthColumnScrollRunnable owner;

    TigerResultScrollListener(TigerFifthColumnScrollRunnable tigerFifthColumnScrollRunnable) {
        this.owner = tigerFifthColumnScrollRunnable;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) {
            owner.previous.owner.owner.owner.activity.spinTicks = 0;
            List<Integer> lines = new ArrayList<>();
            if (owner.previous.owner.owner.owner.res.getData().getLuckyLines() != null && owner.previous.owner.owner.owner.res.getData().getLuckyLines().size() > 0) {
                for (int i = 0; i < owner.previous.owner.owner.owner.res.getData().getLuckyLines().size(); i++) {
                    lines.add(owner.previous.owner.owner.owner.res.getData().getLuckyLines().get(i).getLineNum() + 1);
                }
                if (lines.size() > 0) {
                    owner.previous.owner.owner.owner.activity.tigerLineView.setNewLines(lines);
                }
            } else {
                // A null or empty lucky-line list clears any lines left from the previous spin.
                owner.previous.owner.owner.owner.activity.tigerLineView.clearLines();
            }
            owner.previous.owner.owner.owner.activity.requestSent = false;
            owner.previous.owner.owner.owner.activity.startBtn.setEnabled(true);
            owner.previous.owner.owner.owner.activity.startBtn.setClickable(true);
            if (owner.previous.owner.owner.owner.res.getData().getTotalAwards() > 0) {
                // The MediaPlayer is created on the first win and reused, with looping off so the
                // jackpot sound plays once per win.
                if (owner.previous.owner.owner.owner.activity.mediaPlayer == null) {
                    owner.previous.owner.owner.owner.activity.mediaPlayer = MediaPlayer.create(owner.previous.owner.owner.owner.activity, R.raw.jackpot);
                    owner.previous.owner.owner.owner.activity.mediaPlayer.setLooping(false);
                }
                owner.previous.owner.owner.owner.activity.mediaPlayer.start();
                owner.previous.owner.owner.owner.activity.coinAnimation.loop(false);
                owner.previous.owner.owner.owner.activity.coinAnimation.playAnimation();
                owner.previous.owner.owner.owner.activity.tvAddedCoin.setText("+" + owner.previous.owner.owner.owner.res.getData().getTotalAwards());
                CountdownAnimator.playHideCountdownAnimation(owner.previous.owner.owner.owner.activity, owner.previous.owner.owner.owner.activity.tvAddedCoin);

                // The total is updated locally: with 1000 coins and an award of 50,
                // userCoinNumTotal shows 1050 and winCoinNum shows 50.
                owner.previous.owner.owner.owner.activity.totalCoins += owner.previous.owner.owner.owner.res.getData().getTotalAwards();
                owner.previous.owner.owner.owner.activity.userCoinNumTotal.setText(String.valueOf(owner.previous.owner.owner.owner.activity.totalCoins));
                owner.previous.owner.owner.owner.activity.winCoinNum.setText(String.valueOf(owner.previous.owner.owner.owner.res.getData().getTotalAwards()));
            }
            // A positive free-spin count is saved with its token under SP_FREE_TIMES and
            // SP_FREE_TOKEN; the label reads the you_free_spins string, a colon, two spaces and
            // the count.
            if (owner.previous.owner.owner.owner.res.getData().getFreeTimes() > 0) {
                owner.previous.owner.owner.owner.activity.freeSpins = owner.previous.owner.owner.owner.res.getData().getFreeTimes();
                SpUtils.put(owner.previous.owner.owner.owner.activity, "SP_FREE_TIMES", owner.previous.owner.owner.owner.activity.freeSpins);
                SpUtils.put(owner.previous.owner.owner.owner.activity, "SP_FREE_TOKEN", owner.previous.owner.owner.owner.res.getData().getFreeToken());
                owner.previous.owner.owner.owner.activity.freeTimesTv.setText(owner.previous.owner.owner.owner.activity.getString(R.string.you_free_spins) + ":  " + String.valueOf(owner.previous.owner.owner.owner.activity.freeSpins));
                owner.previous.owner.owner.owner.activity.freeTimesTv.setVisibility(View.VISIBLE);
                owner.previous.owner.owner.owner.activity.highlightFreeSpins(owner.previous.owner.owner.owner.res);
            } else {
                owner.previous.owner.owner.owner.activity.freeSpins = 0;
                SpUtils.put(owner.previous.owner.owner.owner.activity, "SP_FREE_TIMES", owner.previous.owner.owner.owner.activity.freeSpins);
                SpUtils.put(owner.previous.owner.owner.owner.activity, "SP_FREE_TOKEN", "");
                owner.previous.owner.owner.owner.activity.freeTimesTv.setVisibility(View.GONE);
            }
            // Lucky lines with no free spins go to handleLuckyLines and skip the auto-spin branch;
            // the autoState 2 check below still runs.
            if (lines.size() > 0 && owner.previous.owner.owner.owner.res.getData().getFreeTimes() == 0) {
                owner.previous.owner.owner.owner.activity.handleLuckyLines(owner.previous.owner.owner.owner.res);
            } else if (owner.previous.owner.owner.owner.activity.autoState == 1) {
                owner.previous.owner.owner.owner.activity.autoSpinsLeft--;
                if (owner.previous.owner.owner.owner.activity.autoSpinsLeft <= 0 && owner.previous.owner.owner.owner.res.getData().getFreeTimes() <= 0) {
                    owner.previous.owner.owner.owner.activity.autoState = 2;
                    owner.previous.owner.owner.owner.activity.enableControls();
                    owner.previous.owner.owner.owner.activity.startBtn.setBackgroundResource(R.drawable.btn_bg);
                    owner.previous.owner.owner.owner.activity.startBtn.setText(owner.previous.owner.owner.owner.activity.getString(R.string.start_spinning));
                } else {
                    // Otherwise the next spin is posted one second later and runs only if
                    // autoState is still 1 and the activity is not finishing, so leaving auto mode
                    // within that second stops it.
                    new Handler().postDelayed(() -> {
                        if (owner.previous.owner.owner.owner.activity.autoState == 1 && !owner.previous.owner.owner.owner.activity.isFinishing()) {
                            owner.previous.owner.owner.owner.activity.spin();
                        }
                    }, 1000);
                }
            }
            // In autoState 2 a positive free-spin count posts another spin after one second;
            // otherwise the controls are re-enabled.
            if (owner.previous.owner.owner.owner.activity.autoState == 2) {
                if (owner.previous.owner.owner.owner.res.getData().getFreeTimes() > 0) {
                    new Handler().postDelayed(() -> owner.previous.owner.owner.owner.activity.spin(), 1000);
                } else {
                    owner.previous.owner.owner.owner.activity.enableControls();
                }
            }
        } else {
            // Any nonzero state marks a request as sent and disables start, so no new spin begins
            // while reel5 is moving.
            owner.previous.owner.owner.owner.activity.requestSent = true;
            owner.previous.owner.owner.owner.activity.startBtn.setEnabled(false);
            owner.previous.owner.owner.owner.activity.startBtn.setClickable(false);
        }
    }
}

/*
 * Binds the slot screen's views into TigerNewActivity fields and attaches their click listeners.
 * The constructor looks up each view by id, writes it into the matching activity field, and keeps
 * each clickable view in a private field of this binding. unbind reverses this: it nulls the
 * activity fields, then detaches and drops the kept views. The binding is good for one unbind
 * only, and after that call the activity's view fields are null.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanravio.service.widget.TigerLineView;
import com.lanravio.service.R;

public class TigerNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private TigerNewActivity target;

  /**
   * These raw views exist so unbind can clear their listeners; each one gets its own listener
   * object built with this binding and the target.
   */
  private View lineLBtn;
  private View lineRBtn;
  private View numLBtn;
  private View numRBtn;
  private View faqBtn;
  private View maxNumBtn;
  private View autoBtn;
  private View startBtnView;
  private View auto1TvView;
  private View auto2TvView;
  private View auto3TvView;
  private View auto4TvView;
  private View auto5TvView;
  private View topBackBtn;
  private View infoBtn;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes Utils throw, and the
   * quoted description names the field or method in the error message.
   */
  public TigerNewActivity_ViewBinding(TigerNewActivity target, View source) {
    this.target = target;

    // The five reels come from ids c1 to c5 in order, so reel1 is c1 and reel5 is c5.
    target.reel1 = Utils.findRequiredViewAsType(source, R.id.c1, "field 'c1'", RecyclerView.class);
    target.reel2 = Utils.findRequiredViewAsType(source, R.id.c2, "field 'c2'", RecyclerView.class);
    target.reel3 = Utils.findRequiredViewAsType(source, R.id.c3, "field 'c3'", RecyclerView.class);
    target.reel4 = Utils.findRequiredViewAsType(source, R.id.c4, "field 'c4'", RecyclerView.class);
    target.reel5 = Utils.findRequiredViewAsType(source, R.id.c5, "field 'c5'", RecyclerView.class);
    target.tLayout =
        Utils.findRequiredViewAsType(source, R.id.t_layout, "field 'tLayout'", RelativeLayout.class);
    target.tigerLineView = Utils.findRequiredViewAsType(source, R.id.tiger_line_view, "field 'tigerLineView'",
        TigerLineView.class);
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
            ProgressBar.class);
    // Clickable views go through findRequiredView and then castView, not findRequiredViewAsType,
    // because the uncast View must also be kept and given the listener.
    View view = Utils.findRequiredView(source, R.id.line_l, "field 'lineL' and method 'onViewClicked'");
    target.lineL = Utils.castView(view, R.id.line_l,"field 'lineL'", AppCompatButton.class);
    lineLBtn = view;
    // Listeners 4 to 10 go to lineL, lineR, numL, numR, faq, maxNum and auto, in that order; check
    // this mapping before changing any one of them.
    view.setOnClickListener(new TigerViewClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.line_r, "field 'lineR' and method 'onViewClicked'");
    target.lineR = Utils.castView(view, R.id.line_r, "field 'lineR'", AppCompatButton.class);
    lineRBtn = view;
    view.setOnClickListener(new TigerViewClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.num_l, "field 'numL' and method 'onViewClicked'");
    target.numL = Utils.castView(view, R.id.num_l, "field 'numL'", AppCompatButton.class);
    numLBtn = view;
    view.setOnClickListener(new TigerViewClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.num_r, "field 'numR' and method 'onViewClicked'");
    target.numR = Utils.castView(view, R.id.num_r, "field 'numR'", AppCompatButton.class);
    numRBtn = view;
    view.setOnClickListener(new TigerViewClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onViewClicked'");
    target.faq = Utils.castView(view, R.id.faq, "field 'faq'", AppCompatButton.class);
    faqBtn = view;
    view.setOnClickListener(new TigerViewClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.maxNum, "field 'maxNum' and method 'onViewClicked'");
    target.maxNum = Utils.castView(view, R.id.maxNum, "field 'maxNum'", AppCompatButton.class);
    maxNumBtn = view;
    view.setOnClickListener(new TigerViewClickListener9(this, target));
    view = Utils.findRequiredView(source, R.id.auto, "field 'auto' and method 'onViewClicked'");
    target.auto = Utils.castView(view, R.id.auto, "field 'auto'", AppCompatButton.class);
    autoBtn = view;
    view.setOnClickListener(new TigerViewClickListener10(this, target));
    // The start button's description names method 'startBtn', not 'onViewClicked' like the others,
    // and it gets its own TigerStartClickListener.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'startBtn'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", AppCompatButton.class);
    startBtnView = view;
    view.setOnClickListener(new TigerStartClickListener(this, target));
    target.lineNumTv = Utils.findRequiredViewAsType(source, R.id.line_num_tv, "field 'lineNumTv'", TextView.class);
    target.userCoinNumTotal =
        Utils.findRequiredViewAsType(source, R.id.user_coin_num_total, "field 'userCoinNumTotal'",
            TextView.class);
    target.coinNumTv = Utils.findRequiredViewAsType(source, R.id.coin_num_tv, "field 'coinNumTv'", TextView.class);
    target.totalCoinNum = Utils.findRequiredViewAsType(source, R.id.total_coin_num, "field 'totalCoinNum'", TextView.class);
    target.winCoinNum = Utils.findRequiredViewAsType(source, R.id.win_coin_num, "field 'winCoinNum'", TextView.class);
    target.coinAnimation =
        Utils.findRequiredViewAsType(source, R.id.coin_animation, "field 'coinAnimation'",
            LottieAnimationView.class);
    target.tvAddedCoin =
        Utils.findRequiredViewAsType(source, R.id.tv_addedCoin, "field 'tvAddedCoin'",
            TextView.class);
    target.freeTimesTv =
        Utils.findRequiredViewAsType(source, R.id.free_times_tv, "field 'freeTimesTv'",
            TextView.class);
    target.autoTimesLayout =
        Utils.findRequiredViewAsType(source, R.id.auto_times_layout, "field 'autoTimesLayout'",
            LinearLayout.class);
    // The five auto-count labels are TextViews but still take clicks: auto1 gets listener 11,
    // auto2 to auto4 get three separately named listener classes, and auto5 gets listener 1.
    view = Utils.findRequiredView(source, R.id.auto1_tv, "field 'auto1Tv' and method 'onViewClicked'");
    target.auto1Tv = Utils.castView(view, R.id.auto1_tv, "field 'auto1Tv'", TextView.class);
    auto1TvView = view;
    view.setOnClickListener(new TigerViewClickListener11(this, target));
    view = Utils.findRequiredView(source, R.id.auto2_tv, "field 'auto2Tv' and method 'onViewClicked'");
    target.auto2Tv = Utils.castView(view, R.id.auto2_tv, "field 'auto2Tv'", TextView.class);
    auto2TvView = view;
    view.setOnClickListener(new TigerActivityViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.auto3_tv, "field 'auto3Tv' and method 'onViewClicked'");
    target.auto3Tv = Utils.castView(view, R.id.auto3_tv, "field 'auto3Tv'", TextView.class);
    auto3TvView = view;
    view.setOnClickListener(new TigerActivityViewClickListenerAlt(this, target));
    view = Utils.findRequiredView(source, R.id.auto4_tv, "field 'auto4Tv' and method 'onViewClicked'");
    target.auto4Tv = Utils.castView(view, R.id.auto4_tv, "field 'auto4Tv'", TextView.class);
    auto4TvView = view;
    view.setOnClickListener(new TigerActivityViewClickListenerSecond(this, target));
    view = Utils.findRequiredView(source, R.id.auto5_tv, "field 'auto5Tv' and method 'onViewClicked'");
    target.auto5Tv = Utils.castView(view, R.id.auto5_tv, "field 'auto5Tv'", TextView.class);
    auto5TvView = view;
    view.setOnClickListener(new TigerViewClickListener1(this, target));

    // Back and info are bound only for their clicks; no activity field receives them, so unbind
    // only clears their listeners.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    topBackBtn = view;
    view.setOnClickListener(new TigerViewClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.info_btn, "method 'onViewClicked'");
    infoBtn = view;
    view.setOnClickListener(new TigerViewClickListener3(this, target));
  }

  /**
   * Nulls every activity view field first, then sets each kept view's listener to null and drops
   * the view; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TigerNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call hit the guard above.
    this.target = null;

    target.reel1 = null;
    target.reel2 = null;
    target.reel3 = null;
    target.reel4 = null;
    target.reel5 = null;
    target.tLayout = null;
    target.tigerLineView = null;
    target.progressBar = null;
    target.lineL = null;
    target.lineR = null;
    target.numL = null;
    target.numR = null;
    target.faq = null;
    target.maxNum = null;
    target.auto = null;
    target.startBtn = null;
    target.lineNumTv = null;
    target.userCoinNumTotal = null;
    target.coinNumTv = null;
    target.totalCoinNum = null;
    target.winCoinNum = null;
    target.coinAnimation = null;
    target.tvAddedCoin = null;
    target.freeTimesTv = null;
    target.autoTimesLayout = null;
    target.auto1Tv = null;
    target.auto2Tv = null;
    target.auto3Tv = null;
    target.auto4Tv = null;
    target.auto5Tv = null;

    // Setting the listener to null cuts the link from the view to the listener objects built with
    // this binding and the target.
    lineLBtn.setOnClickListener(null);
    lineLBtn = null;
    lineRBtn.setOnClickListener(null);
    lineRBtn = null;
    numLBtn.setOnClickListener(null);
    numLBtn = null;
    numRBtn.setOnClickListener(null);
    numRBtn = null;
    faqBtn.setOnClickListener(null);
    faqBtn = null;
    maxNumBtn.setOnClickListener(null);
    maxNumBtn = null;
    autoBtn.setOnClickListener(null);
    autoBtn = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    auto1TvView.setOnClickListener(null);
    auto1TvView = null;
    auto2TvView.setOnClickListener(null);
    auto2TvView = null;
    auto3TvView.setOnClickListener(null);
    auto3TvView = null;
    auto4TvView.setOnClickListener(null);
    auto4TvView = null;
    auto5TvView.setOnClickListener(null);
    auto5TvView = null;
    topBackBtn.setOnClickListener(null);
    topBackBtn = null;
    infoBtn.setOnClickListener(null);
    infoBtn = null;
  }
}

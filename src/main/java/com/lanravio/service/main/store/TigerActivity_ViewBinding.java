/*
 * Connects a screen's views to a TigerActivity instance and detaches them again. The constructor
 * looks up each view by resource id under source, stores it in a field of target, and gives each
 * clickable view a debouncing listener. That listener calls target.onViewClicked(v), or
 * target.startBtn() for the start button. Each clickable view is also kept in a private field
 * here, so unbind can remove its listener after the target's fields are cleared. unbind may run
 * only once per instance, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanravio.service.widget.TigerLineView;
import com.luck.picture.lib.R;

public class TigerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can tell the bindings are already gone.
   */
  private TigerActivity target;

  /**
   * These holders let unbind reach each clickable view after the matching target field is nulled;
   * backView and info have no target field, so viewBack and viewInfo are the only references to
   * them.
   */
  private View viewLineL;

  private View viewLineR;

  private View viewNumL;

  private View viewNumR;

  private View viewFaq;

  private View viewMaxNum;

  private View viewAuto;

  private View viewStartBtn;

  private View viewAuto1Tv;

  private View viewAuto2Tv;

  private View viewAuto3Tv;

  private View viewAuto4Tv;

  private View viewAuto5Tv;

  private View viewBack;

  private View viewInfo;

  /**
   * Each required lookup throws if source has no view with that id, so the inflated layout must
   * contain every id listed here.
   */
  public TigerActivity_ViewBinding(final TigerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so it holds the current view only until the matching holder
    // field is assigned.
    View view;
    target.c1 = Utils.findRequiredViewAsType(source, R.id.c1, "field 'c1'", RecyclerView.class);
    target.c2 = Utils.findRequiredViewAsType(source, R.id.c2, "field 'c2'", RecyclerView.class);
    target.c3 = Utils.findRequiredViewAsType(source, R.id.c3, "field 'c3'", RecyclerView.class);
    target.c4 = Utils.findRequiredViewAsType(source, R.id.c4, "field 'c4'", RecyclerView.class);
    target.c5 = Utils.findRequiredViewAsType(source, R.id.c5, "field 'c5'", RecyclerView.class);
    target.tLayout = Utils.findRequiredViewAsType(source, R.id.t_layout, "field 'tLayout'", RelativeLayout.class);
    target.tigerLineView = Utils.findRequiredViewAsType(source, R.id.tigerLineView, "field 'tigerLineView'", TigerLineView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The view is fetched untyped first so the same object can go into the typed target field and
    // the untyped holder; castView throws if the view is not an AppCompatButton, and the quoted
    // text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.lineL, "field 'lineL' and method 'onViewClicked'");
    target.lineL = Utils.castView(view, R.id.lineL, "field 'lineL'", AppCompatButton.class);
    viewLineL = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until a runnable
    // it posts to the view has run, so a double tap reaches target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Most clickable views share this one handler, so target has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineR, "field 'lineR' and method 'onViewClicked'");
    target.lineR = Utils.castView(view, R.id.lineR, "field 'lineR'", AppCompatButton.class);
    viewLineR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.numL, "field 'numL' and method 'onViewClicked'");
    target.numL = Utils.castView(view, R.id.numL, "field 'numL'", AppCompatButton.class);
    viewNumL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.numR, "field 'numR' and method 'onViewClicked'");
    target.numR = Utils.castView(view, R.id.numR, "field 'numR'", AppCompatButton.class);
    viewNumR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onViewClicked'");
    target.faq = Utils.castView(view, R.id.faq, "field 'faq'", AppCompatButton.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_num, "field 'maxNum' and method 'onViewClicked'");
    target.maxNum = Utils.castView(view, R.id.max_num, "field 'maxNum'", AppCompatButton.class);
    viewMaxNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto, "field 'auto' and method 'onViewClicked'");
    target.auto = Utils.castView(view, R.id.auto, "field 'auto'", AppCompatButton.class);
    viewAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the other buttons, this listener calls a method that takes no view argument.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'startBtn'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", AppCompatButton.class);
    viewStartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBtn();
      }
    });
    // Display-only views get no listener and so no holder field.
    target.lineNumTv = Utils.findRequiredViewAsType(source, R.id.lineNumTv, "field 'lineNumTv'", TextView.class);
    target.userCoinNumTotal = Utils.findRequiredViewAsType(source, R.id.userCoinNumTotal, "field 'userCoinNumTotal'", TextView.class);
    target.coinNumTv = Utils.findRequiredViewAsType(source, R.id.coinNumTv, "field 'coinNumTv'", TextView.class);
    target.totalCoinNum = Utils.findRequiredViewAsType(source, R.id.totalCoinNum, "field 'totalCoinNum'", TextView.class);
    target.winCoinNum = Utils.findRequiredViewAsType(source, R.id.winCoinNum, "field 'winCoinNum'", TextView.class);
    target.coinAnimation = Utils.findRequiredViewAsType(source, R.id.coinAnimation, "field 'coinAnimation'", LottieAnimationView.class);
    target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tvAddedCoin, "field 'tvAddedCoin'", TextView.class);
    target.freeTimesTv = Utils.findRequiredViewAsType(source, R.id.freeTimesTv, "field 'freeTimesTv'", TextView.class);
    target.autoTimesLayout = Utils.findRequiredViewAsType(source, R.id.autoTimesLayout, "field 'autoTimesLayout'", LinearLayout.class);
    // The auto1Tv to auto5Tv views are cast to TextView rather than AppCompatButton, yet they
    // forward to the same onViewClicked handler as the buttons.
    view = Utils.findRequiredView(source, R.id.auto1Tv, "field 'auto1Tv' and method 'onViewClicked'");
    target.auto1Tv = Utils.castView(view, R.id.auto1Tv, "field 'auto1Tv'", TextView.class);
    viewAuto1Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto2Tv, "field 'auto2Tv' and method 'onViewClicked'");
    target.auto2Tv = Utils.castView(view, R.id.auto2Tv, "field 'auto2Tv'", TextView.class);
    viewAuto2Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto3Tv, "field 'auto3Tv' and method 'onViewClicked'");
    target.auto3Tv = Utils.castView(view, R.id.auto3Tv, "field 'auto3Tv'", TextView.class);
    viewAuto3Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto4Tv, "field 'auto4Tv' and method 'onViewClicked'");
    target.auto4Tv = Utils.castView(view, R.id.auto4Tv, "field 'auto4Tv'", TextView.class);
    viewAuto4Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto5Tv, "field 'auto5Tv' and method 'onViewClicked'");
    target.auto5Tv = Utils.castView(view, R.id.auto5Tv, "field 'auto5Tv'", TextView.class);
    viewAuto5Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click, so nothing is written into target and the holder field is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every view reference in target, then detaches every listener set by the constructor.
   */
  @Override
  public void unbind() {
    TigerActivity target = this.target;
    // Because target is read and then nulled before any other work, a repeated call fails here
    // before it can touch any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the activity object itself still
    // exists.
    target.c1 = null;
    target.c2 = null;
    target.c3 = null;
    target.c4 = null;
    target.c5 = null;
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

    // Each listener captured target, so leaving it on the view would keep the activity reachable
    // through the view tree.
    viewLineL.setOnClickListener(null);
    viewLineL = null;
    viewLineR.setOnClickListener(null);
    viewLineR = null;
    viewNumL.setOnClickListener(null);
    viewNumL = null;
    viewNumR.setOnClickListener(null);
    viewNumR = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewMaxNum.setOnClickListener(null);
    viewMaxNum = null;
    viewAuto.setOnClickListener(null);
    viewAuto = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
    viewAuto1Tv.setOnClickListener(null);
    viewAuto1Tv = null;
    viewAuto2Tv.setOnClickListener(null);
    viewAuto2Tv = null;
    viewAuto3Tv.setOnClickListener(null);
    viewAuto3Tv = null;
    viewAuto4Tv.setOnClickListener(null);
    viewAuto4Tv = null;
    viewAuto5Tv.setOnClickListener(null);
    viewAuto5Tv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}

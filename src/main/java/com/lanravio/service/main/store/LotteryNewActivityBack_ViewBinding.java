/*
 * Fills the view fields of LotteryNewActivityBack from a lottery layout and wires three clickable
 * views to its buyTurntable, btnFreeTurnTable and back methods, following Butter Knife's Unbinder
 * contract. The constructor looks up each required id under the source view, casts it to the
 * field's type, and keeps the clickable views so unbind can detach their listeners. Construction
 * fails with an exception if the layout lacks an id or a view has another type. unbind clears
 * everything once, and a second call throws.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.service.R;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;

public class LotteryNewActivityBack_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Null afterwards marks the binding
   * as released.
   */
  private LotteryNewActivityBack target;

  /**
   * Kept only so unbind can remove the listener set on this view. The same holds for the two
   * fields below.
   */
  private View buyTurntableView;

  private View freeTurnTableView;

  private View backView;

  /**
   * source is the root searched for every id. Any missing view stops construction, and the error
   * message names the field given in the description string.
   */
  public LotteryNewActivityBack_ViewBinding(LotteryNewActivityBack target, View source) {
    this.target = target;

    View view;
    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", LotteryViewNew.class);
    target.lotteryViewBg = Utils.findRequiredViewAsType(source, R.id.lottery_view_bg, "field 'lotteryViewBg'", LotteryViewBg.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
    target.tvIapMessage = Utils.findRequiredViewAsType(source, R.id.tv_iap_message, "field 'tvIapMessage'", TextView.class);
    target.tvBuyOffer = Utils.findRequiredViewAsType(source, R.id.tv_buy_offer, "field 'tvBuyOffer'", TextView.class);
    // Looked up as a plain View because it serves both a field and a click method. The same
    // instance is cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_turntable, "field 'btnBuyTurntable' and method 'buyTurntable'");
    target.btnBuyTurntable = Utils.castView(view, R.id.btn_buy_turntable, "field 'btnBuyTurntable'", LinearLayout.class);
    // Saved before the local view is reused for the next clickable view.
    buyTurntableView = view;
    // The listener captures target, so a tap calls buyTurntable on the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyTurntable();
      }
    });
    target.btnGoTurntable = Utils.findRequiredViewAsType(source, R.id.btn_go_turntable, "field 'btnGoTurntable'", LinearLayout.class);
    target.tvGoHead = Utils.findRequiredViewAsType(source, R.id.tv_go_head, "field 'tvGoHead'", TextView.class);
    target.tvGoBottom = Utils.findRequiredViewAsType(source, R.id.tv_go_bottom, "field 'tvGoBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_free_turn_table, "field 'btnFreeTurnTable' and method 'btnFreeTurnTable'");
    target.btnFreeTurnTable = Utils.castView(view, R.id.btn_free_turn_table, "field 'btnFreeTurnTable'", LinearLayout.class);
    freeTurnTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFreeTurnTable();
      }
    });
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.iv_nav_gold, "field 'ivNavGold'", ImageView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);
    target.coinAnimationView = Utils.findRequiredViewAsType(source, R.id.coin_animation_view, "field 'coinAnimationView'", LottieAnimationView.class);
    target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_added_coin, "field 'tvAddedCoin'", TextView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", NativeAdLayout.class);
    // Back has no field on the target. Only its click is bound, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LotteryNewActivityBack target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to views of this layout.
    target.lotteryView = null;
    target.lotteryViewBg = null;
    target.bgImg = null;
    target.tvCoinCount = null;
    target.tvIapMessage = null;
    target.tvBuyOffer = null;
    target.btnBuyTurntable = null;
    target.btnGoTurntable = null;
    target.tvGoHead = null;
    target.tvGoBottom = null;
    target.btnFreeTurnTable = null;
    target.ivNavGold = null;
    target.progressBarLayout = null;
    target.coinAnimationView = null;
    target.tvAddedCoin = null;
    target.nativeAdLayout = null;

    // Removing each listener releases the view's hold on the anonymous listener and, through it,
    // on the target.
    buyTurntableView.setOnClickListener(null);
    buyTurntableView = null;
    freeTurnTableView.setOnClickListener(null);
    freeTurnTableView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Builds the first guide page. onCreateView inflates and binds the layout, then onViewCreated
 * shows the layout variant for the current flavor, renders HTML text, starts three view animations
 * and loads the avatar. The avatar comes from a locally saved icon path when the user is logged in
 * and one exists; otherwise a placeholder is shown.
 */
package com.lanravio.service.main.sub;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.ui.base.BaseFragment;

public class VipGuide1Fragment extends BaseFragment {
  @BindView(R.id.icon_vip_crown)
  ImageView iconVipCrown;
  @BindView(R.id.img_vip_light1)
  ImageView imgVipLight1;
  @BindView(R.id.img_vip_light2)
  ImageView imgVipLight2;
  @BindView(R.id.user_icon)
  SimpleDraweeView userIcon;
  @BindView(R.id.line_2)
  TextView line2;
  @BindView(R.id.vip_label)
  TextView vipLabel;
  @BindView(R.id.change_pop_layout)
  LinearLayout changePopLayout;
  @BindView(R.id.change_layout)
  LinearLayout changeLayout;
  @BindView(R.id.vip_line1)
  TextView vipLine1;

  /**
   * Only inflation and binding happen here, so the bound fields are ready when onViewCreated
   * configures them.
   */
  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vip_guide1, container, false);


    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // "pop" shows vipLabel and the pop layout and hides changeLayout; every other flavor does the
    // reverse, so exactly one of the two layouts is visible.
    if ("pop".equals(flavor)) {
      vipLabel.setVisibility(View.VISIBLE);
      changePopLayout.setVisibility(View.VISIBLE);
      changeLayout.setVisibility(View.GONE);
    } else {
      vipLabel.setVisibility(View.GONE);
      changePopLayout.setVisibility(View.GONE);
      changeLayout.setVisibility(View.VISIBLE);
    }

    if ("s3".equals(flavor)) {
      vipLine1.setText(getString(R.string.viplist_str7));
    } else {
      vipLine1.setText(getString(R.string.viplist_str8));
    }

    // The string resource holds HTML markup, which is rendered as styled text.
    line2.setText(Html.fromHtml(getString(R.string.viplist_str9)));

    // Each image gets its own loaded Animation instance, so the three run independently.
    Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round);
    Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anti);
    Animation animation3 = AnimationUtils.loadAnimation(getContext(), R.anim.circle_big);
    imgVipLight1.startAnimation(animation1);
    imgVipLight2.startAnimation(animation2);
    iconVipCrown.startAnimation(animation3);

    // The Drawee hierarchy is set to clip the avatar to a circle before any image is loaded.
    RoundingParams roundingParams = RoundingParams.asCircle();
    roundingParams.setRoundAsCircle(true);
    userIcon.getHierarchy().setRoundingParams(roundingParams);

    if (loggedIn && !TextUtils.isEmpty(SpUtils.getString(
            getContext(),
            "SP_USER_LOCAL_ICON",
            ""))) {
      userIcon.setImageURI("file://" + SpUtils.getString(
              getContext(),
              "SP_USER_LOCAL_ICON",
              ""));
    } else {
      userIcon.setImageResource(R.mipmap.bg_avatar);
    }
  }
}

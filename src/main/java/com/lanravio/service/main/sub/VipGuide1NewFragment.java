/*
 * Builds the first VIP guide page. onCreateView inflates and binds the views; onViewCreated then
 * picks layouts and text by channel, starts the crown and light animations, and loads a round
 * avatar. Binding must happen before onViewCreated, because every view field used there is filled
 * by it.
 */
package com.lanravio.service.main.sub;

import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;

public class VipGuide1NewFragment extends BaseBillingFragment {
    @BindView(R.id.icon_vip_crown)
    ImageView iconVipCrown;
    @BindView(R.id.img_vip_light_1)
    ImageView imgVipLight1;
    @BindView(R.id.img_vip_light_2)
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
    @BindView(R.id.vip_line_1)
    TextView vipLine1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the view is returned unattached and the fragment framework adds
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_vip_guide_1_new, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Putting the literal first makes a null channel count as "not pop", so it shows the plain
        // change layout and does not throw.
        if ("pop".equals(channel)) {
            vipLabel.setVisibility(View.VISIBLE);
            changePopLayout.setVisibility(View.VISIBLE);
            changeLayout.setVisibility(View.GONE);
        } else {
            vipLabel.setVisibility(View.GONE);
            changePopLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
        }

        // Only the "s3" channel gets the fast wording; every other value, null included, gets the
        // default line.
        if ("s3".equals(channel)) {
            vipLine1.setText(getString(R.string.sub_vip_guide_1_fast));
        } else {
            vipLine1.setText(getString(R.string.sub_vip_guide_1));
        }

        // Html.fromHtml turns markup in the string resource into styled text.
        line2.setText(Html.fromHtml(getString(R.string.sub_vip_guide_2)));
        Animation lightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vip_light);
        Animation lightAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.vip_light_2);
        Animation crownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.vip_crown_anim);
        // Each view gets its own Animation object, and the two lights use different animation
        // resources.
        imgVipLight1.startAnimation(lightAnim);
        imgVipLight2.startAnimation(lightAnim2);
        iconVipCrown.startAnimation(crownAnim);

        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setRoundAsCircle(true);//设置圆形
        // The circle rounding is set on the hierarchy before any URI, so whichever image loads is
        // clipped round.
        userIcon.getHierarchy().setRoundingParams(roundingParams);
        if (loggedIn) {
            // TextUtils.isEmpty treats null and "" alike, so a missing stored path falls back to
            // the logo; the path is read twice with the same key and default.
            if (!TextUtils.isEmpty(SpUtils.get(getContext(), "SP_USER_LOCAL_ICON", ""))) {
                userIcon.setImageURI(Uri.parse("file://" + SpUtils.get(getContext(), "SP_USER_LOCAL_ICON", "")));
            } else {
                userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.drawable.icon_logo));
            }
        } else {
            userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.drawable.icon_logo));
        }
    }
}

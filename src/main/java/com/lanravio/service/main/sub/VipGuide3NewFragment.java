/*
 * Shows the third VIP guide page: it inflates its layout, binds the ad image and content text, and
 * renders sub_vip_guide_4 as styled HTML text.
 */
package com.lanravio.service.main.sub;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;

public class VipGuide3NewFragment extends BaseBillingFragment {
    @BindView(R.id.ad_pic)
    ImageView adPic;
    @BindView(R.id.vip_content_str)
    TextView vipContentStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_guide_3_new, container, false);
        ButterKnife.bind(this, view);

        // The text must be set after binding, because vipContentStr stays null before
        // ButterKnife.bind runs.
        vipContentStr.setText(Html.fromHtml(this.getString(R.string.sub_vip_guide_4)));

        return view;
    }
}

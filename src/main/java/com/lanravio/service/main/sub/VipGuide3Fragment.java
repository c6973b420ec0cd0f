/*
 * Shows the third guide page: it inflates fragment_vip_guide3, binds its views and renders the
 * HTML string vip_guide_str16 into vipContentStr.
 */
package com.lanravio.service.main.sub;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.ui.base.BaseFragment;

public class VipGuide3Fragment extends BaseFragment {
    @BindView(R.id.vip_content_str)
    TextView vipContentStr;
    @BindView(R.id.ad_pic)
    ImageView adPic;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_guide3, container, false);

        ButterKnife.bind(this, view);

        // The text is set only after ButterKnife.bind has filled vipContentStr; the resource
        // markup is converted to styled text.
        vipContentStr.setText(Html.fromHtml(getString(R.string.vip_guide_str16)));

        return view;
    }
}

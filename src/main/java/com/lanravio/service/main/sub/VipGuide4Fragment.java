/*
 * Inflates one page of a guide layout, binds its text and image views through ButterKnife, and
 * fills the text view with an HTML-formatted string resource.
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
import com.lanravio.service.base.fragment.BaseFragment;

public class VipGuide4Fragment extends BaseFragment {
    @BindView(R.id.vip_content_adv)
    TextView vipContentStr;
    @BindView(R.id.ad_pic)
    ImageView adPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_guide_4, container, false);
        // Binding has to follow inflation and come before vipContentStr is used, since until then
        // the field is still null.
        ButterKnife.bind(this, view);

        vipContentStr.setText(Html.fromHtml(getString(R.string.yximgjy1)));

        return view;
    }
}

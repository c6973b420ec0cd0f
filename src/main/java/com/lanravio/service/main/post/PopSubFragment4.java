/*
 * Shows one offer inside a popup page. onCreateView inflates its own fixed layout, binds the
 * annotated widget fields through ButterKnife and takes the fourth entry of the stored
 * "cashOffers" list. onViewCreated, which Android calls after onCreateView returns, writes that
 * offer's follow count into the buy tip and the fourth line.
 */
package com.lanravio.service.main.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import java.util.List;

import com.lanravio.common.utils.StorageUtils;
import com.lanravio.service.base.fragment.BaseFragment;
import com.lanravio.service.data.bean.reponse.ViewOffer;

public class PopSubFragment4 extends BaseFragment {

    @BindView(2131362634)
    ImageView superImg;
    @BindView(2131362071)
    ImageView fIcon;
    @BindView(2131361965)
    RelativeLayout center;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(2131362308)
    TextView line2;
    @BindView(R.id.line3)
    TextView line3;
    @BindView(2131362311)
    TextView line4;
    @BindView(2131361949)
    TextView buyTip;

    private ViewOffer viewOffer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558654, container, false);
        // Binding must happen here, before the view is returned, because onViewCreated writes to
        // buyTip and line4 right afterwards.
        ButterKnife.bind(this, view);
        List<?> viewOffers = StorageUtils.getList(getContext(), "cashOffers", ViewOffer.class);
        // Index 3 is the fourth offer, so the stored list must hold at least four entries or get
        // throws IndexOutOfBoundsException.
        viewOffer = (ViewOffer) viewOffers.get(3);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the entry is null, both texts keep their layout values. For follow 1000 the tip
        // reads "1000 followers" and line4 reads "Get at least 1000 followers".
        if (viewOffer != null) {
            buyTip.setText(new StringBuilder().append(viewOffer.follow).append(" followers").toString());
            line4.setText(new StringBuilder().append("Get at least ").append(viewOffer.follow).append(" followers").toString());
        }
    }
}

/*
 * Shows the second stored cash offer's follower count in the buy tip and in the fourth text line,
 * using the fragment_pop2 layout.
 */
package com.lanravio.service.main.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.ui.fragment.BaseFragment;
import com.lanravio.service.data.bean.reponse.ViewOffer;

public class PopSubFragment2 extends BaseFragment {
    @BindView(R.id.super_img)
    ImageView superImg;
    @BindView(R.id.f_icon)
    ImageView fIcon;
    @BindView(R.id.center)
    RelativeLayout center;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.line3)
    TextView line3;
    @BindView(R.id.line4)
    TextView line4;
    @BindView(R.id.buy_tip)
    TextView buyTip;
    private ViewOffer offer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop2, container, false);
        ButterKnife.bind(this, view);
        // Takes index 1 of the "cashOffers" list, so at least two offers must be stored or get(1)
        // throws. It is read during onCreateView, before onViewCreated uses it.
        offer = (ViewOffer) SpUtils.getList(getContext(), "cashOffers", ViewOffer.class).get(1);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, a follow value of 1000 produces "1000 followers" and "Get at least 1000
        // followers".
        if (offer != null) {
            buyTip.setText(offer.follow + " followers");
            line4.setText("Get at least " + offer.follow + " " + "followers");
        }
    }
}

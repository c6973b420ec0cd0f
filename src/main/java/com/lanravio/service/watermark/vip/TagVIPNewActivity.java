/*
 * VIP subscription screen. After binding its layout, it connects a back button and three
 * subscription rows to click handlers, and each row handler starts subscription billing. Whenever
 * a purchase result is delivered, it stores true under "tagIsVIP" in SpUtils, then passes the
 * result on to the base class.
 */
package com.lanravio.service.watermark.vip;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;

public class TagVIPNewActivity extends BaseNewActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.llSub1)
    LinearLayout llSub1;

    @BindView(R.id.llSub2)
    LinearLayout llSub2;

    @BindView(R.id.llSub3)
    LinearLayout llSub3;

    /**
     * Requires ButterKnife.bind to have run, as onCreate does; before that, the four view fields
     * are null.
     */
    private void initView(){
        ivBack.setOnClickListener(new VipBackClickListener(this));

        llSub1.setOnClickListener(new VipSubscribe1ClickListener(this));
        llSub2.setOnClickListener(new VipSubscribe2ClickListener(this));
        llSub3.setOnClickListener(new VipSubscribe3ClickListener(this));
    }

    @Override
    protected void onPurchaseResult(int result, Intent data) {
        // The result code is not inspected here; the flag is written as true on every call, before
        // the base class handles the result.
        SpUtils.put(this,"tagIsVIP",true);

        super.onPurchaseResult(result, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tag_vip);
        ButterKnife.bind(this);
        initView();
    }
}

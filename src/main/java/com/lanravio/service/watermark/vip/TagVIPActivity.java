/*
 * Subscription screen with a back button and three subscription rows, each given its own click
 * listener in initView after ButterKnife binds the views. Any result reaching onResultReceived
 * sets the "tagIsVIP" preference to true before the base class handles it.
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
import com.lanravio.service.base.activity.BaseActivity;

public class TagVIPActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSub1)
    LinearLayout llSub1;
    @BindView(R.id.llSub2)
    LinearLayout llSub2;
    @BindView(R.id.llSub3)
    LinearLayout llSub3;

    private void initView() {
        ivBack.setOnClickListener(new BackClickListener(this));
        llSub1.setOnClickListener(new SubOneClickListener(this));
        llSub2.setOnClickListener(new SubTwoClickListener(this));
        llSub3.setOnClickListener(new SubThreeClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_vip_page);
        ButterKnife.bind(this);
        // initView must follow ButterKnife.bind, since the listeners go on the bound fields, which
        // are null until then.
        initView();
    }

    @Override
    protected void onResultReceived(int resultCode, Intent data) {
        // The flag is written whatever resultCode holds, then the result is passed on to the base
        // class.
        SpUtils.put(this, "tagIsVIP", true);
        super.onResultReceived(resultCode, data);
    }
}

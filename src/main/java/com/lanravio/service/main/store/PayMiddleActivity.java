/*
 * Sets the activity_pay_middle layout and binds it with ButterKnife, adding no other behaviour to
 * BaseActivity.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;

public class PayMiddleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_middle);
        ButterKnife.bind(this);
    }
}

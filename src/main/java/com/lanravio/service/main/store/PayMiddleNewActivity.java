/*
 * Shows the activity_pay_middle layout and binds its views, without setting any listeners or data
 * of its own.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;

public class PayMiddleNewActivity extends BaseNewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_middle);
        ButterKnife.bind(this);
    }

}

/*
 * Shows the bonus mode screen: onCreate sets the layout and then runs ButterKnife.bind, although
 * this class declares no bound fields or handlers.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;

public class BonusModeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bonus_mode);

        ButterKnife.bind(this);
    }
}

/*
 * Shows only the activity_bonus_model_new layout and binds its views through ButterKnife, with no
 * further logic.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;

public class BonusModeNewActivity extends BaseNewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_model_new);
        ButterKnife.bind(this);
    }
}

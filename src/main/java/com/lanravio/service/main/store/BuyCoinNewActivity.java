/*
 * Shows the user's coin balance and avatar. onCreate sets the layout and binds views, then calls
 * initData, which needs the bound views, and then initListeners. The coin text follows the
 * settings LiveData of AppSettingViewModel for as long as this activity is alive.
 */
package com.lanravio.service.main.store;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;

public class BuyCoinNewActivity extends BaseNewActivity {
    @BindView(R.id.back_btn)
    ImageView ivBack;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    private AppSettingViewModel viewModel;

    private void initData() {
        this.viewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
        this.viewModel.getAppSettings().observe(this, appSettings -> {
            if (appSettings != null && appSettings.user != null) {
                // The empty-string prefix turns the int into text, because setText with a bare int
                // would look it up as a string resource id.
                BuyCoinNewActivity.this.tvCoinCount.setText("" + appSettings.user.coins);
            }
        });
        // The avatar comes from a saved local path only when the base class's anyAccountLinked is
        // set and a path is stored; otherwise the layout's default image stays.
        if (this.anyAccountLinked && !TextUtils.isEmpty(SpUtils.get(this, "SP_USER_LOCAL_ICON", ""))) {
            this.userIcon.setImageURI(Uri.parse("file://" + SpUtils.get(this, "SP_USER_LOCAL_ICON", "")));
        }
    }

    private void initListeners() {
        this.ivBack.setOnClickListener(new FinishActivityClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin_new);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }
}

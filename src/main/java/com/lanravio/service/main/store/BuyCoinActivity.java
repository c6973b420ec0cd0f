/*
 * Shows the coin purchase screen with the user's coin count, a locally stored avatar and a back
 * button. onCreate sets the layout and binds the views before it fills in user info and listeners;
 * that order matters because both steps use the bound fields.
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
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;

public class BuyCoinActivity extends BaseActivity {

    private AppSettingViewModel viewModel;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;

    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;

    private void initUserInfo() {
        // The view model is scoped to this activity, so it survives configuration changes. The
        // observer runs on each settings update while the activity is at least started; a null
        // setting or a null user leaves the previous count on screen.
        viewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
        viewModel.getAppSettings().observe(this, appSettingData -> {
            if (appSettingData != null && appSettingData.user != null) {
               this.tvCoinCount.setText(appSettingData.user.coins  + "");

            }
        });

        if (isLoggedIn) {
            String uri = (String) SpUtils.get(this, "SP_USER_LOCAL_ICON", "");

            if (!TextUtils.isEmpty(uri)) {
                // The stored value is treated as a file path and prefixed with the file scheme to
                // form a URI; an empty or missing value leaves the layout's default image.
                userIcon.setImageURI(Uri.parse("file://" + uri));
            }
        }
    }

    private void initListeners() {
        ivBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin);

        ButterKnife.bind(this);
        initUserInfo();
        initListeners();
    }

}

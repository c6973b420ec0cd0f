package com.lanravio.service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.service.base.activity.BaseNewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Login hub: an intro panel ("Get started", Facebook, "Enter later") and a login panel that logs
 * an Instagram account in by its user name, or a Facebook account. A successful login closes it.
 */
public class LaunchNewActivity extends BaseNewActivity {

    @BindView(R.id.introLayout)
    View introLayout;
    @BindView(R.id.loginLayout)
    View loginLayout;
    @BindView(R.id.et_user_name)
    EditText etUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_new);
        ButterKnife.bind(this);
        instagramApp.setListener(new LaunchInsLoginListener(this));
        facebookApp.setListener(new LaunchFbLoginListener(this));
        MobclickAgent.onEvent(this, "launch_page_show");
    }

    @OnClick(R.id.get_start)
    public void getStart() {
        MobclickAgent.onEvent(this, "launch_get_start_click");
        introLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ins_login)
    public void insLogin() {
        MobclickAgent.onEvent(this, "launch_login_ins_click");
        instagramApp.authorize(etUserName.getText().toString());
    }

    @OnClick({R.id.fb_login, R.id.fb_login_second})
    public void fbLogin() {
        MobclickAgent.onEvent(this, "launch_login_fb_click");
        facebookApp.authorize();
    }

    @OnClick(R.id.enter_later)
    public void enterLater() {
        MobclickAgent.onEvent(this, "launch_enter_later_click");
        finish();
    }

    @OnClick(R.id.back)
    public void backClick() {
        if (loginLayout.getVisibility() == View.VISIBLE) {
            loginLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}

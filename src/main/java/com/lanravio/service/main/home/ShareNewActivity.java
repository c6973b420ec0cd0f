package com.lanravio.service.main.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.utils.Md5Utils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.DisplayUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.home.adapter.HomeShareAdapter;
import com.lanravio.service.widget.UserIcon;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareNewActivity extends BaseNewActivity {

  @BindView(R.id.tv_btn_text)
  TextView shareBtnText;

  @BindView(R.id.btn_account_add)
  ImageView accountAdd;

  @BindView(R.id.btn_how)
  TextView shareWork;

  @BindView(R.id.layout_progress)
  FrameLayout progressBarLayout;

  @BindView(R.id.share_open)
  LinearLayout openBtn;

  @BindView(R.id.type_iv)
  ImageView typeIv;

  @BindView(R.id.layout_user)
  LinearLayout userIconLayout;

  @BindView(R.id.share_list)
  DiscreteScrollView sharePages;

  @BindView(R.id.share_gif)
  ImageView shareGif;

  private List<FeedTask> feedTasks = new ArrayList<>();

  HomeShareAdapter shareAdapter;
  private InstagramSession instagramSession;

  String source;

  private FacebookApp facebookApp;

  private FeedTask feedTask;

  boolean shareRequested = false;

  AppSettingViewModel settingViewModel;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    progressBarLayout.setVisibility(View.GONE);
    if (shareRequested) {
      String sign = Md5Utils.c(
          AppInfoUtils.e(MyCommonApplication.a()) +
              MyCommonApplication.a().getPackageName() + feedTask.get_id() + feedTask.getSource() + "42");
      FeedBody feedBody = new FeedBody(feedTask.get_id(), feedTask.getSource(), sign, "share",
          feedTask.isSlient());
      RepositoryNewNew.getInstacne().feedShareCallback(new AppSettingCallback(this), feedBody);
      EventBus.getDefault().post("ShareSuccess");
    }
  }

  private void addInstagramIcon() {
    if (userIconLayout.getChildCount() == 3 || countIconsForChannel("instagram") == 2) {
      return;
    }
    if (!TextUtils.isEmpty(instagramSession.getCurrentInsUserIcon())) {
      UserIcon icon = new UserIcon(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ScreenUtils.a(30.0F), ScreenUtils.a(30.0F));
      layoutParams.setMargins(ScreenUtils.a(10.0F), 0, 0, 0);
      icon.setLayoutParams(layoutParams);
      icon.setIcon(new InstagramSession(this).getCurrentInsUserIcon(), "instagram");
      icon.setOnClickListener(new InstagramClickListener(this));
      userIconLayout.addView(icon);
    }
  }

  private void addFacebookIcon() {
    if (userIconLayout.getChildCount() == 3 || countIconsForChannel("facebook") == 1) {
      return;
    }
    if (!TextUtils.isEmpty(facebookApp.getUserIcon())) {
      UserIcon icon = new UserIcon(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ScreenUtils.a(30.0F), ScreenUtils.a(30.0F));
      layoutParams.setMargins(ScreenUtils.a(10.0F), 0, 0, 0);
      icon.setLayoutParams(layoutParams);
      icon.setIcon(facebookApp.getUserIcon(), "facebook");
      icon.setOnClickListener(new FacebookClickListener(this));
      userIconLayout.addView(icon);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);
    instagramSession = new InstagramSession(this);
    facebookApp = new FacebookApp(this);
    ButterKnife.bind(this);
    feedTask = (FeedTask) getIntent().getSerializableExtra("feedTask");

    if (instagramApp.hasAccessToken()) {
      addInstagramIcon();
    }
    if (!TextUtils.isEmpty(facebookApp.getUserIcon())) {
      addFacebookIcon();
    }
    source = feedTask.getSource();
    if ("facebook".equals(feedTask.getSource())) {

    } else if ("instagram".equals(feedTask.getSource())) {

    } else {

    }
    accountAdd.setVisibility(View.GONE);

    shareAdapter = new HomeShareAdapter(DisplayUtils.getScreenWidth(this));
    if ("recommend".equals(feedTask.getSource())) {
      FeedTask feedTask_1 = new FeedTask();
      feedTask_1.setSource("instagram");
      feedTask_1.setMedia(feedTask.getMedia());
      feedTasks.add(feedTask_1);
    } else {
      feedTasks.add(feedTask);
    }
    settingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
    settingViewModel.getAppSettings().observe(this, new AppSettingsObserver(this));


    shareAdapter.setData(feedTasks);
    sharePages.setOrientation(DSVOrientation.HORIZONTAL);
    sharePages.setAdapter(shareAdapter);
    sharePages.setItemTransformer(new ScaleTransformer.Builder()
        .setMinScale(0.9f)
        .build());


    if ("facebook".equals(source)) {
      openBtn.setBackground(getResources().getDrawable(R.drawable.btn_shape));
      typeIv.setImageDrawable(getResources().getDrawable(R.mipmap.facebook_light));
      shareBtnText.setText(getResources().getString(R.string.share_to_facebook));
    } else {
      openBtn.setBackground(getResources().getDrawable(R.drawable.btn_shape_ins));
      typeIv.setImageDrawable(getResources().getDrawable(R.mipmap.ins_light));
      shareBtnText.setText(getResources().getString(R.string.upload_ins));
    }
  }

  @OnClick(R.id.share_open)
  public void share() {
    progressBarLayout.setVisibility(View.VISIBLE);
    String url = feedTask.getMedia().getPage_url();
    Intent intent;
    if ("facebook".equals(source)) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + url));
    } else {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, url);
    }
    shareRequested = true;
    startActivityForResult(Intent.createChooser(intent, shareBtnText.getText()), 1);
  }

  @OnClick(R.id.btn_account_add)
  public void toLogin() {
    Intent intent = new Intent(this, LaunchNewActivity.class);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      startActivity(new Intent(this, LaunchNewActivity.class));
    } else {
      startActivity(new Intent(this, LaunchNewActivity.class));
    }
  }

  @OnClick(R.id.close_btn)
  public void close() {
    finish();
  }

  private int countIconsForChannel(String channel) {
    int sameIconChildCount = 0;
    int totalChildNum = userIconLayout.getChildCount();
    for (int i = 0; i < totalChildNum; i++) {
      UserIcon userIcon = (UserIcon) userIconLayout.getChildAt(i);
      if (channel.equals(userIcon.getChannel())) {
        sameIconChildCount++;
      }
    }
    return sameIconChildCount;
  }

  @OnClick(R.id.btn_how)
  public void howClick(){
    sharePages.getVisibility();
  }
}

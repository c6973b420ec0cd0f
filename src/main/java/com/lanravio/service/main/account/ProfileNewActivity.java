/*
 * Shows and edits the local user profile: avatar, name, gender and birthday. Values are read from
 * SpUtils keys in onCreate, and each edit leaves by its own path. The name is edited in
 * UserNameNewActivity and reloaded when a "name_change" EventBus event arrives. Gender goes
 * through a popup that saves locally and sends a UserAddInfoEntity. The birthday goes through a
 * date picker that sends its own entity. The avatar arrives as a picture-selector result and is
 * posted as "icon_change". EventBus registration spans onStart to onDestroy.
 */
package com.lanravio.service.main.account;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.UserAddInfoEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.facebook.drawee.generic.RoundingParams;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileNewActivity extends BaseNewActivity {
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;

    /**
     * Start values for the date picker. showBirthdayPicker fills them before each dialog, with
     * month 0-based as DatePickerDialog expects.
     */
    private int year, month, day;
    /**
     * Cached birthday as "year-month-day". It is loaded in onCreate and replaced when a date is
     * picked, so reopening the picker starts from the latest pick.
     */
    String birthdayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_new);
        ButterKnife.bind(this);

        RoundingParams params = RoundingParams.asCircle();
        params.setRoundAsCircle(true);
        userIcon.getHierarchy().setRoundingParams(params);

        // Each label replaces the layout's default text only when a non-empty value is stored.
        birthdayText = SpUtils.getString(this, "SP_USER_LOCAL_BIRTHDAY", "");
        if (!TextUtils.isEmpty(birthdayText)) {
            birthday.setText(birthdayText);
        }

        if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_GENDER", ""))) {
            gender.setText(SpUtils.getString(this, "SP_USER_LOCAL_GENDER", ""));
        }

        if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""))) {
            name.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
        }

        if (anyAccountLinked && !TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_ICON", ""))) {
            userIcon.setImageURI(Uri.parse("file://" + SpUtils.getString(this, "SP_USER_LOCAL_ICON", "")));
        } else {
            userIcon.setImageURI(Uri.parse("res://com.lanravio.service/" + R.mipmap.ic_default_avatar));
        }

    }

    /**
     * Receives every String posted on the default EventBus while the activity is registered. Only
     * "name_change" causes the name label to be reloaded from storage.
     */
    @Subscribe
    public void handleEvent(String event) {
        if ("name_change".equals(event)) {
            if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""))) {
                name.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picture-selector result. The first item's cut path becomes the
        // avatar: it is saved, announced as "icon_change" and shown at once.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file = new File(selectList.get(0).getCutPath());
            SpUtils.putString(ProfileNewActivity.this, "SP_USER_LOCAL_ICON", file.toString());
            EventBus.getDefault().post("icon_change");
            userIcon.setImageURI(Uri.parse("file://" + file.toString()));

        }
    }

    @OnClick({R.id.user_icon, R.id.back, R.id.name_layout, R.id.gender_layout, R.id.birthday_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_icon:
                break;
            case R.id.name_layout:
                startActivityOf(UserNameNewActivity.class);
                break;
            case R.id.gender_layout:
                showGenderPopup();
                break;
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
        }
    }

    /**
     * Shows the progress overlay, then sends an entity with only gender set. ProfileSaveObserver
     * receives the reply.
     */
    private void saveGender(final String gender) {
        progressBarLayout.setVisibility(View.VISIBLE);
        UserAddInfoEntity entity = new UserAddInfoEntity();
        entity.setGender(gender);
        RepositoryNewNew.getInstacne().addDeviceInfo(new ProfileSaveObserver(ProfileNewActivity.this), entity);
    }

    private void showGenderPopup() {
        View contentView = LayoutInflater.from(ProfileNewActivity.this).inflate(R.layout.popup_layout_gender, null);
        // The popup is full-screen and focusable, with clipping off so it may extend past the
        // screen bounds. A click on its content root dismisses it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();

        });
        contentView.findViewById(R.id.male).setOnClickListener(v -> {
            // The stored and sent value is the fixed word "Male", while the label shows the
            // localized string. onCreate later displays the stored word as it is.
            SpUtils.putString(ProfileNewActivity.this, "SP_USER_LOCAL_GENDER", "Male");
            gender.setText(getResources().getString(R.string.account_male));
            popupWindow.dismiss();
            saveGender("Male");
        });
        contentView.findViewById(R.id.female).setOnClickListener(v -> {
            SpUtils.putString(ProfileNewActivity.this, "SP_USER_LOCAL_GENDER", "Female");
            gender.setText(getResources().getString(R.string.account_female));
            popupWindow.dismiss();
            saveGender("Female");
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(userIcon, Gravity.CENTER, 0, 0);
        }
    }


    private void showBirthdayPicker() {
        if (!TextUtils.isEmpty(birthdayText)) {
            // Splits the cached text on "-": "1995-7-3" gives year 1995, month 6 (0-based) and day
            // 3. With nothing cached, the picker opens on today.
            String[] s = birthdayText.split("-");
            year = Integer.valueOf(s[0]);
            month = Integer.valueOf(s[1]) - 1;
            day = Integer.valueOf(s[2]);
        } else {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT,
                (view, year, monthOfYear, dayOfMonth) -> {
                    progressBarLayout.setVisibility(View.VISIBLE);
                    birthdayText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    UserAddInfoEntity entity = new UserAddInfoEntity();
                    entity.setBirthday(birthdayText);
                    // birthdayText changes before the request is sent. This method writes neither
                    // SpUtils nor the birthday label, and BirthdayUpdateObserver receives the
                    // reply.
                    RepositoryNewNew.getInstacne().addDeviceInfo(new BirthdayUpdateObserver(ProfileNewActivity.this), entity);

                }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, and EventBus throws when an already registered
        // subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps name events arriving while the
        // activity is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

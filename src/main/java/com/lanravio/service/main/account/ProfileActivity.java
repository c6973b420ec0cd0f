/*
 * Shows the user's avatar, name, gender and birthday, and lets the user change the name, gender
 * and birthday. onCreate fills the views from values stored through SpUtils under the
 * SP_USER_LOCAL_* keys. Row clicks go to onViewClicked, which opens the name screen, a gender
 * popup or a date picker. Gender and birthday choices are sent through
 * RepositoryNewNew.addDeviceInfo with a callback that holds this activity, and the progress
 * overlay is made visible before each request. The activity registers on the default EventBus in
 * onStart and unregisters in onDestroy, so a posted "name_change" string reloads the name from
 * storage. A picture-selection result is stored as the icon path and announced as "icon_change".
 */
package com.lanravio.service.main.account;

import android.app.AlertDialog;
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
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.UserAddInfoEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseActivity {

    /**
     * Set by ProfileActivity_ViewBinding, as are the other bound fields, and also used as the
     * anchor view for the gender popup.
     */
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;

    /**
     * Birthday as "year-month-day" with a 1-based month and no zero padding, for example
     * "1990-3-7". It is loaded from storage in onCreate, parsed by showBirthdayPicker and
     * overwritten when a date is picked.
     */
    String birthdayValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // This must come after setContentView, because the binding looks the views up in the
        // inflated layout and throws if an id is missing.
        ButterKnife.bind(this);
        com.facebook.drawee.e.e_2 roundingParams = com.facebook.drawee.e.e_2.a();
        roundingParams.a(true);
        userIcon.getHierarchy().a(roundingParams);

        // An empty default means no birthday is stored, and the view then keeps its layout text.
        birthdayValue = SpUtils.getString(this, "SP_USER_LOCAL_BIRTHDAY", "");
        if (!TextUtils.isEmpty(birthdayValue)) {
            birthday.setText(birthdayValue);
        }

        // The stored gender is shown as it is. The gender popup writes it as "Male" or "Female".
        if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_GENDER", ""))) {
            gender.setText(SpUtils.getString(this, "SP_USER_LOCAL_GENDER", ""));
        }


        if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""))) {
            name.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
        }

        if (super.isLogin && !TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_ICON", ""))) {
            userIcon.setImageURI(Uri.parse("file://" + SpUtils.getString(this, "SP_USER_LOCAL_ICON", "")));
        } else {
            userIcon.setImageResource(R.drawable.user_default_icon);
        }

    }

    @OnClick({R.id.user_icon, R.id.back_iv, R.id.name_row, R.id.gender_row, R.id.birthday_row})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.name_row:
                // When a "name_change" event arrives, handleEvent reads the new name back from
                // storage.
                openActivity(UserNameActivity.class);
                break;
            case R.id.gender_row:
                showGenderPopup();
                break;
            case R.id.birthday_row:
                showBirthdayPicker();
                break;
        }
    }

    /**
     * Seeds the picker with the stored birthday if there is one. DatePickerDialog months are
     * 0-based, but the stored string is 1-based, so "1990-3-7" gives year 1990, month 2, day 7.
     */
    private void showBirthdayPicker() {
        int year;
        int month;
        int day;
        if (!TextUtils.isEmpty(birthdayValue)) {
            String[] arr = birthdayValue.split("-");
            year = Integer.valueOf(arr[0]);
            month = Integer.valueOf(arr[1]) - 1;
            day = Integer.valueOf(arr[2]);
        } else {
            // With no stored birthday, the picker starts at today's date in the default time zone.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }


        DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            // These parameters hide the outer year, month and day. They hold the date the user
            // picked.
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                progressBarLayout.setVisibility(View.VISIBLE);
                // Converts back to a 1-based month. Picking 7 March 1990 arrives as month 2 and is
                // stored as "1990-3-7".
                birthdayValue = year + "-" + (month + 1) + "-" + day;
                UserAddInfoEntity userAddInfoEntity = new UserAddInfoEntity();
                userAddInfoEntity.setBirthday(birthdayValue);
                // The entity carries only the birthday.
                RepositoryNewNew.getInstacne().addDeviceInfo(new BirthdayCallback(ProfileActivity.this), userAddInfoEntity);

            }
        }, year, month, day);
        dialog.show();
    }

    private void showGenderPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.gender_popup_window, null);
        // A full-screen popup that takes focus, so it receives touches and the back key while
        // shown.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap on the popup's root, outside the two choices, only closes it. trackViewOnClick
        // reports each click to the analytics SDK.
        popupView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each choice does four things in order: it stores the value locally, shows the localized
        // label, closes the popup, and sends the value on through saveGender.
        popupView.findViewById(R.id.male).setOnClickListener(v -> {
            SpUtils.putString(this, "SP_USER_LOCAL_GENDER", "Male");
            gender.setText(getResources().getString(R.string.profile_male));
            popupWindow.dismiss();
            saveGender("Male");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        popupView.findViewById(R.id.famele).setOnClickListener(v -> {
            SpUtils.putString(this, "SP_USER_LOCAL_GENDER", "Female");
            gender.setText(getResources().getString(R.string.famele));
            popupWindow.dismiss();
            saveGender("Female");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(userIcon, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * The isRegistered checks pair this with onStart. Registering the same subscriber twice would
     * make EventBus throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default bus while the activity is registered. Only
     * "name_change" triggers an update, and an empty stored name leaves the current text.
     */
    @Subscribe
    public void handleEvent(String string) {
        if ("name_change".equals(string)) {
            if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""))) {
                name.setText(SpUtils.getString(this, "SP_USER_LOCAL_NAME", ""));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns before any request code is checked.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Uses the cropped-file path of the first selected item. The path is stored under
                // SP_USER_LOCAL_ICON before "icon_change" is posted, so subscribers that reload
                // can read it.
                File file = new File(selectList.get(0).getCutPath());
                SpUtils.putString(this, "SP_USER_LOCAL_ICON", file.toString());
                EventBus.getDefault().post("icon_change");
                Uri uri = Uri.parse("file://" + file.toString());
                userIcon.setImageURI(uri);
                break;
        }

    }

    /**
     * Sends only the gender, as "Male" or "Female", and shows the progress overlay first.
     */
    private void saveGender(String newGanderValue) {
        progressBarLayout.setVisibility(View.VISIBLE);
        UserAddInfoEntity userAddInfoEntity = new UserAddInfoEntity();
        userAddInfoEntity.setGender(newGanderValue);
        RepositoryNewNew.getInstacne().addDeviceInfo(new GenderCallback(this), userAddInfoEntity);
    }
}

/*
 * Lets the user edit a display name. onCreate fills the field with the name saved under
 * SP_USER_LOCAL_NAME, puts the cursor at its end and attaches UserNameTextWatcher. The OK button
 * shows the loading overlay, then sends the trimmed name through RepositoryNewNew.addDeviceInfo,
 * and UserNameChangeObserver handles the reply. The back button closes the screen, and the clear
 * button empties the field.
 */
package com.lanravio.service.main.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.UserAddInfoEntity;

public class UserNameNewActivity extends BaseNewActivity {

    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.pbLoadingBar)
    FrameLayout progressBarLayout;
    private String savedName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name_new);
        // Binding must come before the saved name is applied, because userName stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        savedName = SpUtils.getString(this, "SP_USER_LOCAL_NAME", "");
        if (!TextUtils.isEmpty(savedName)) {
            userName.setText(savedName);
            // Passing equal start and end puts a collapsed cursor after the last character instead
            // of selecting the text.
            userName.setSelection(userName.getText().length(), userName.getText().length());
        }

        userName.addTextChangedListener(new UserNameTextWatcher(this));
    }

    @OnClick({R.id.back, R.id.clear, R.id.ok_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.clear:
                this.userName.setText("");
                break;
            case R.id.ok_button:
                // A blank or whitespace-only name sends nothing and leaves the overlay hidden.
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    return;
                }
                // Nothing in this class hides the overlay again once it is shown.
                progressBarLayout.setVisibility(View.VISIBLE);

                UserAddInfoEntity infoEntity = new UserAddInfoEntity();
                infoEntity.setUsername(userName.getText().toString().trim());

                RepositoryNewNew.getInstacne().addDeviceInfo(new UserNameChangeObserver(this), infoEntity);
                break;
        }
    }
}

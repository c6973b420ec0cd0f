/*
 * Edits the user name. It prefills the field with the name stored under SP_USER_LOCAL_NAME. A text
 * watcher keeps the clear icon and the OK button's activated state matched to whether the trimmed
 * text is empty. On OK, the trimmed name goes to RepositoryNewNew.addDeviceInfo with a
 * UserNameSaveCallback that holds this activity, after the progress overlay is shown.
 */
package com.lanravio.service.main.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.UserAddInfoEntity;

public class UserNameActivity extends BaseActivity {


    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.ok_button)
    Button okButton;
    /**
     * The name read from storage once in onCreate, used only to prefill the field.
     */
    private String savedName;
    @BindView(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        ButterKnife.bind(this);
        savedName = SpUtils.getString(this, "SP_USER_LOCAL_NAME", "");
        if (!TextUtils.isEmpty(savedName)) {
            userName.setText(savedName);
            // Puts the cursor at the end of the prefilled name.
            userName.setSelection(userName.getText().length(),userName.getText().length());
        }
        // The watcher is added after the prefill, so it does not run for the stored name. The
        // clear icon and the button keep their layout state until the first edit.
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty. For example, "  " hides the clear icon
                // and deactivates the button.
                if (s.toString().trim().length() == 0) {
                    clear.setVisibility(View.GONE);
                    // setActivated only changes the button's activated look and leaves it
                    // clickable. The guard in onViewClicked blocks empty submissions.
                    okButton.setActivated(false);
                } else {
                    clear.setVisibility(View.VISIBLE);
                    okButton.setActivated(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.clear, R.id.ok_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear:
                // Setting empty text fires onTextChanged, which then hides the clear icon and
                // deactivates the button.
                userName.setText("");
                break;
            case R.id.ok_button:
                // Whitespace-only input returns early, before the overlay is shown.
                if (TextUtils.isEmpty(userName.getText().toString().trim())) return;
                progressBarLayout.setVisibility(View.VISIBLE);
                UserAddInfoEntity userAddInfoEntity = new UserAddInfoEntity();
                // The name is sent trimmed, so " Ann " is sent as "Ann". Only the username is set
                // on the entity.
                userAddInfoEntity.setUsername(userName.getText().toString().trim());
                RepositoryNewNew.getInstacne().addDeviceInfo(new UserNameSaveCallback(this), userAddInfoEntity);
                break;
        }
    }
}

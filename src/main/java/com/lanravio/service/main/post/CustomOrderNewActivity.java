/*
 * Form screen where the user enters an email address and a message and submits them as a custom
 * service request. ButterKnife binds the two fields and the submit and back clicks, and onCreate
 * attaches a text watcher to the email field and focus listeners to both fields. submit validates
 * the email first and then the message, giving a failing field the error background. Only when
 * both pass does it send the request through the repository, with SubmitObserver handling the
 * reply.
 */
package com.lanravio.service.main.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.util.DateUtils;
import com.lanravio.service.R;

import java.util.Date;

public class CustomOrderNewActivity extends BaseNewActivity {

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.email)
    EditText email;

    // Focus changes are currently not handled.
    private View.OnFocusChangeListener createFocusChangeListener(EditText editTxt) {
        return (v, hasFocus) -> {
        };
    }

    private TextWatcher createTextWatcher(EditText editTxt) {
        return new EmailTextWatcher(this, editTxt);
    }


    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order_new);
        ButterKnife.bind(this);


        // This must run after ButterKnife.bind, because the email field is not assigned until
        // binding.
        email.addTextChangedListener(createTextWatcher(email));
        email.setOnFocusChangeListener(createFocusChangeListener(email));

        content.setOnFocusChangeListener(createFocusChangeListener(content));

    }

    @OnClick(R.id.submit)
    public void submit() {

        // The email is checked before the message, so when both are invalid only the email field
        // is marked. This branch needs no return because the send sits in the else.
        if (TextUtils.isEmpty(email.getText().toString().trim())
                || !isValidEmail(email.getText().toString().trim())) {
            email.setBackground(getResources().getDrawable(R.drawable.edit_bg_error));
        } else {
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                content.setBackground(getResources().getDrawable(R.drawable.edit_bg_error));
                return;
            }
            // The linked account's username is appended to the message, with Instagram taking
            // priority over Facebook; with neither linked, an empty line is sent. For example,
            // message "help" and user "abc" become "help\nabc\n" followed by the formatted current
            // date.
            String insUserName = "";
            if (instagramLinked) {
                insUserName = instagramApp.getCurrentInsUserName();
            } else if (facebookLinked) {
                insUserName = facebookApp.getUserName();
            }
            RepositoryNewNew.getInstacne().customService(new SubmitObserver(this), new CustomService("vip", email.getText().toString().trim(), content.getText().toString().trim() + "\n" + insUserName + "\n" + DateUtils.formatDate(new Date())));
        }
    }

    /**
     * Returns false for null; otherwise the whole text must match Android's email address pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

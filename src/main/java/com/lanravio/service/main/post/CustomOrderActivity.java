/*
 * Screen where the user enters an email and a message and sends them as a customer-service
 * request. onCreate binds the two input fields through ButterKnife before attaching listeners,
 * because the fields are only filled by that bind. submit checks the email first and then the
 * content, marks the first bad field with an error background and stops. When both pass it builds
 * a CustomService of type "vip" and sends it through RepositoryNewNew with a
 * CustomServiceCallback.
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

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.util.DateUtils;

import java.util.Date;

public class CustomOrderActivity extends BaseActivity {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.content)
    EditText content;

    @OnClick(2131362215)
    public void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order);
        // Must come before the listener calls below; until bind runs, email and content are null.
        ButterKnife.bind(this);
        email.addTextChangedListener(createTextWatcher(email));
        email.setOnFocusChangeListener(createFocusListener(email));
        content.setOnFocusChangeListener(createFocusListener(content));
    }


    private TextWatcher createTextWatcher(EditText editText){
        return new InputTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener(EditText editText) {
        return (view, hasFocus) -> {};
    }

    @OnClick(2131361943)
    public void submit() {

        if(TextUtils.isEmpty(email.getText().toString().trim())||!isValidEmail(email.getText().toString().trim())){
            email.setBackground(getResources().getDrawable(R.drawable.input_error));
            return;
        }

        if(TextUtils.isEmpty(content.getText().toString().trim())){
            content.setBackground(getResources().getDrawable(R.drawable.input_error));
            return;
        }

        // Stays empty when neither isInsMode nor isUserMode is set, which leaves a blank line in
        // the sent message.
        String username = "";
        if(isInsMode) {
            username = InsUserHelper.getCurrentInsUserName();
        }else if(isUserMode){
            username = UserHelper.getUserName();
        }
        // The sent text is the trimmed content, the username and the formatted current date joined
        // by newlines; with content "Hi" and no username it is "Hi", an empty line, then the date.
        RepositoryNewNew.getInstacne().customService(new CustomServiceCallback(this),new CustomService("vip",
                email.getText().toString().trim(), content.getText().toString().trim()+"\n"+username+"\n"+ DateUtils.formatDate(new Date())));
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


}

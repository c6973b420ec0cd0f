/*
 * Shows one help question and its answer. The question comes from the "title" and "num" extras,
 * and num decides which answer area is visible. Answers "1" and "2" are layouts with tappable
 * links. "3" and "4" put text into content, and "4" also shows the email row. Any other num shows
 * content with its layout text. Tapping one of the three answer links posts a ChangePageEvent on
 * the default EventBus for any subscriber, then closes the screen.
 */
package com.lanravio.service.main.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.entity.ChangePageEvent;

import org.greenrobot.eventbus.EventBus;

public class QAActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.ans_1_layout)
    ConstraintLayout ans1Layout;
    @BindView(R.id.ans_2_layout)
    ConstraintLayout ans2Layout;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        // The launching intent must carry extras. num must be a String extra; an extra of another
        // type reads as null and falls through to the last branch.
        String numString = getIntent().getExtras().getString("num");
        num.setText(numString);
        // Every branch sets all four answer views, so only one answer area is left visible no
        // matter which screen state came before.
        if ("1".equals(numString)) {
            content.setVisibility(View.GONE);
            ans1Layout.setVisibility(View.VISIBLE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);

        } else if ("2".equals(numString)) {
            content.setVisibility(View.GONE);
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);

        } else if ("4".equals(numString)) {
            content.setVisibility(View.VISIBLE);
            content.setText(getString(R.string.help_click));
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);

        } else if ("3".equals(numString)) {
            content.setVisibility(View.VISIBLE);
            content.setText(getString(R.string.help_answer_3));
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);

            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }


    }

    /**
     * This no-argument overload serves only the back arrow. The binding class calls it without
     * passing the view.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each link posts a ChangePageEvent before finishing. The first value is 1, 0 or 2 for ans_1,
     * ans_2 or ans_3, and the second is always 0.
     */
    @OnClick({R.id.ans_1, R.id.ans_2, R.id.ans_3, R.id.email_layout, R.id.order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ans_1:
                EventBus.getDefault().post(new ChangePageEvent(1, 0));
                finish();
                break;
            case R.id.ans_2:
                EventBus.getDefault().post(new ChangePageEvent(0, 0));
                finish();
                break;
            case R.id.ans_3:
                EventBus.getDefault().post(new ChangePageEvent(2, 0));
                finish();
                break;
        }
    }
}

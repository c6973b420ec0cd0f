/*
 * Shows a help center: seven question rows, a toggle that shows or hides the last two, and rows to
 * send feedback or reach support on WhatsApp or Instagram. onCreate binds the views, loads the
 * faq_answer string array and hooks the title to a hidden tap counter. Clicks on the twelve listed
 * views arrive in onViewClicked, which switches on the view id. Question rows two to seven open
 * QANewActivity with the row's text as title and an answer from the array, while row one opens
 * FaqNewActivity. Ten quick taps on the title set the SP_IS_DEBUG flag in shared preferences.
 */
package com.lanravio.service.main.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.main.FaqNewActivity;

public class HelpCenterNewActivity extends BaseNewActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.question1)
    TextView question1;
    @BindView(R.id.question2)
    TextView question2;
    @BindView(R.id.question3)
    TextView question3;
    @BindView(R.id.question4)
    TextView question4;
    @BindView(R.id.question5)
    TextView question5;
    @BindView(R.id.question6)
    TextView question6;
    @BindView(R.id.question7)
    TextView question7;
    @BindView(R.id.ll_send_feedback)
    LinearLayout llSendFeedback;
    @BindView(R.id.ll_contact_whatsapp)
    LinearLayout llContactWhatsapp;
    @BindView(R.id.ll_contact_instagram)
    LinearLayout llContactInstagram;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.q1_layout)
    FrameLayout q1Layout;
    @BindView(R.id.q2_layout)
    FrameLayout q2Layout;
    @BindView(R.id.q3_layout)
    FrameLayout q3Layout;
    @BindView(R.id.q4_layout)
    FrameLayout q4Layout;
    @BindView(R.id.q5_layout)
    FrameLayout q5Layout;
    @BindView(R.id.q6_layout)
    FrameLayout q6Layout;
    @BindView(R.id.q7_layout)
    FrameLayout q7Layout;

    /**
     * Answers for rows two to seven, read by position; the array needs at least six entries.
     */
    private String[] answers;
    /**
     * Whether rows six and seven are shown; only the more row flips it.
     */
    private boolean expanded = false;
    /**
     * Number of taps in the current run, which is also the next free slot in tapTimes.
     */
    private int tapCount = 0;
    /**
     * Time of each tap in the current run; null before the first tap and again after a run of ten
     * completes.
     */
    private long tapTimes[] = null;


    // Ten taps on the title, each within 500 ms of the last, copy the device id and turn on debug mode.
    private void checkDebugTaps() {
        // Created on first use, and created again after a completed run has set it to null.
        if (tapTimes == null) {
            tapTimes = new long[10];
        }
        Long tapNow = System.currentTimeMillis();
        // A zero first slot means no run is in progress, so this tap starts one.
        if (tapTimes[0] == 0) {
            tapTimes[0] = tapNow;
            tapCount = 1;
        } else {
            // Each tap is compared only with the previous one, not with the first. Example: taps
            // at 0, 400 and 1000 ms keep the run going for the second tap, but the 600 ms gap
            // resets it and the third tap becomes the new first.
            if (tapNow - tapTimes[tapCount - 1] <= 500) {
                tapTimes[tapCount] = tapNow;
                tapCount = tapCount + 1;
                // The tenth tap fills slot 9. tapCount is left at 10, and the next tap after the
                // array is cleared starts a new run at one.
                if (tapCount == 10) {
                    ToastUtils.showMessage("success");
                    tapTimes = null;

                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("deviceId", AppConfig.getDeviceId(this));
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    //写到sp文件中
                    SpUtils.putBoolean(this, "SP_IS_DEBUG", true);

                }
            } else {
                // Starts a new run with this tap as its first.
                tapTimes = new long[10];
                tapTimes[0] = tapNow;
                tapCount = 1;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_new);
        ButterKnife.bind(this);
        // Loaded after binding; the click handler reads indexes 0 to 5.
        answers = getResources().getStringArray(R.array.faq_answer);
        // Title taps go through the tap counter instead of onViewClicked, because the title is not
        // in the @OnClick id list.
        mainTitle.setOnClickListener(v -> checkDebugTaps());

    }


    /**
     * Called through the binding's listeners for each id listed here; the id decides the action.
     */
    @OnClick({R.id.iv_back, R.id.q1_layout, R.id.q2_layout, R.id.q3_layout, R.id.q4_layout, R.id.q5_layout, R.id.q6_layout, R.id.q7_layout, R.id.more_layout, R.id.ll_send_feedback, R.id.ll_contact_whatsapp, R.id.ll_contact_instagram})
    public void onViewClicked(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            //close button
            case R.id.iv_back:
                finish();
                break;
            case R.id.q1_layout:
                startActivityOf(FaqNewActivity.class);
                break;
            // Rows are offset by one: row two shows answers[0], and so on up to row seven with
            // answers[5].
            case R.id.q2_layout:
                bundle = new Bundle();
                bundle.putString("title", question2.getText().toString().trim());
                bundle.putString("content", answers[0]);
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.q3_layout:
                bundle = new Bundle();
                bundle.putString("title", question3.getText().toString().trim());
                bundle.putString("content", answers[1]);
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.q4_layout:
                bundle = new Bundle();
                bundle.putString("title", question4.getText().toString().trim());
                bundle.putString("content", answers[2]);
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.q5_layout:
                bundle = new Bundle();
                bundle.putString("title", question5.getText().toString().trim());
                bundle.putString("content", answers[3]);
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.q6_layout:
                bundle = new Bundle();
                bundle.putString("title", question6.getText().toString().trim());
                bundle.putString("content", answers[4]);
                // Only row six adds the "show" extra, set to an empty string.
                bundle.putString("show", "");
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.q7_layout:
                bundle = new Bundle();
                bundle.putString("title", question7.getText().toString().trim());
                bundle.putString("content", answers[5]);
                startActivityWithExtras(QANewActivity.class, bundle);
                break;
            case R.id.more_layout:
                // Toggles rows six and seven together, and points the arrow up while they are
                // shown.
                if (expanded) {
                    q6Layout.setVisibility(View.GONE);
                    q7Layout.setVisibility(View.GONE);
                    expanded = false;
                    arrow.setImageResource(R.drawable.faq_icon_arrow_bottom);
                } else {
                    q6Layout.setVisibility(View.VISIBLE);
                    q7Layout.setVisibility(View.VISIBLE);
                    expanded = true;
                    arrow.setImageResource(R.drawable.faq_icon_arrow_top);
                }
                break;
            case R.id.ll_send_feedback:
                startActivityOf(FeedbackNewActivity.class);
                break;
            case R.id.ll_contact_instagram:
                // The app link uses the _u path and is opened only inside the Instagram package;
                // the plain web URL is used when that package is not found.
                String siteUrl = "http://instagram.com/_u/" + MyApplicationMy.instagramAccount;
                String webUrl = "https://instagram.com/" + MyApplicationMy.instagramAccount;
                PackageManager mPackageManager = getPackageManager();
                boolean isWebLink = true;
                try {
                    // getPackageInfo throws when the package is absent, which skips isWebLink =
                    // false and leaves the web path chosen.
                    mPackageManager.getPackageInfo("com.instagram.android", 0);
                    isWebLink = false;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl));
                    intent.setPackage("com.instagram.android");
                } catch (Exception e1) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                }
                if (isWebLink) {
                    // The web path goes through LinkOpener instead of the intent built above.
                    LinkOpener.openUrl(this, webUrl);
                } else {
                    try {
                        // A failure to start the Instagram app is only printed; the user sees
                        // nothing.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_contact_whatsapp:
                // Without the WhatsApp package the user gets a toast and no link is built.
                if (!BaseNewActivity.isAppInstalled(this, "com.whatsapp")) {
                    ToastUtils.showMessage(getString(R.string.toast_no_whatsapp));
                    return;
                }
                // The "xxxxxx" placeholder in the default message is replaced with the stored
                // SP_INVITING_CODE, or with nothing if none is stored. The result becomes the text
                // parameter of a wa.me link for the configured number.
                String whatsAppUrl = "https://wa.me/" + MyApplicationMy.whatsappNumber + "?text=" + getString(R.string.faq_feedback_to_whatsapp_default_text).replace("xxxxxx", SpUtils.getString(this, "SP_INVITING_CODE", ""));
                try {
                    // Checked again so the intent can be pinned to the WhatsApp package; any
                    // failure is only printed.
                    getPackageManager().getPackageInfo("com.whatsapp", 0);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                    intent2.setPackage("com.whatsapp");
                    startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}

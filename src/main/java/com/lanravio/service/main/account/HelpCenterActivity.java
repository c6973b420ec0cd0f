/*
 * Help center screen that lists questions, each opening QAActivity with a title, an answer and a
 * number, plus rows for sending feedback and for contact apps. onCreate inflates the layout, binds
 * views, loads the answer array and wires the title's tap counter; all other clicks arrive in
 * onViewClicked, which the view binding class routes by view id. The activity registers with the
 * default EventBus in onStart and unregisters in onDestroy, and any ChangePageEvent it receives
 * closes it. The more row toggles the sixth and seventh questions, and a run of taps on the title
 * turns on a debug flag.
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

import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.LogUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.utils.AppInstallUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HelpCenterActivity extends BaseActivity {

    /**
     * Index i holds the answer for question i + 1, so the array needs at least eight entries or a
     * tap on the eighth row throws ArrayIndexOutOfBoundsException.
     */
    private String[] questionContents;

    @BindView(R.id.iv_back)
    ImageView backIv;


    @BindView(R.id.main_title)
    TextView mainTitle;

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

    @BindView(R.id.more_layout)
    LinearLayout moreLayout;

    @BindView(R.id.ll_send_feedback)
    LinearLayout llSendFeedback;

    @BindView(R.id.ll_contact_whatsapp)
    LinearLayout llContactWhatsapp;

    @BindView(R.id.ll_contact_ins)
    LinearLayout llContactInstagram;

    @BindView(R.id.arrow)
    ImageView arrow;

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

    @BindView(R.id.question8)
    TextView question8;

    /**
     * Records whether rows six and seven are shown; it starts false, so the first tap on the more
     * row shows them.
     */
    private boolean expanded = false;

    @OnClick({R.id.iv_back, R.id.q1_layout, R.id.q2_layout, R.id.q3_layout, R.id.q4_layout,
            R.id.q5_layout, R.id.q6_layout, R.id.q7_layout, R.id.q8_layout, R.id.more_layout,
            R.id.ll_send_feedback, R.id.ll_contact_whatsapp, R.id.ll_contact_ins})
    public void onViewClicked(View view) {
        // Every question case puts the same three extras: the row's trimmed title text, the
        // matching questionContents entry and the one-based number as a string; for example q3
        // sends question3's text, questionContents[2] and "3".
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.q1_layout:
                Bundle bundle = new Bundle();
                bundle.putString("title", question1.getText().toString().trim());
                bundle.putString("content", questionContents[0]);
                bundle.putString("num", "1");
                openActivityWithExtras(QAActivity.class, bundle);
                break;
            case R.id.q2_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", question2.getText().toString().trim());
                bundle2.putString("content", questionContents[1]);
                bundle2.putString("num", "2");
                openActivityWithExtras(QAActivity.class, bundle2);
                break;
            case R.id.q3_layout:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", question3.getText().toString().trim());
                bundle3.putString("content", questionContents[2]);
                bundle3.putString("num", "3");
                openActivityWithExtras(QAActivity.class, bundle3);
                break;
            case R.id.q4_layout:
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", question4.getText().toString().trim());
                bundle4.putString("content", questionContents[3]);
                bundle4.putString("num", "4");
                openActivityWithExtras(QAActivity.class, bundle4);
                break;
            // Rows six and seven change together with the arrow image, and expanded flips so that
            // the next tap reverses the change.
            case R.id.more_layout:
                if (expanded){
                    q6Layout.setVisibility(View.GONE);
                    q7Layout.setVisibility(View.GONE);
                    expanded = false;
                    arrow.setImageResource(2131689650);
                } else {
                    q6Layout.setVisibility(View.VISIBLE);
                    q7Layout.setVisibility(View.VISIBLE);
                    expanded = true;
                    arrow.setImageResource(2131689652);
                }
                break;
            case R.id.q5_layout:
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", question5.getText().toString().trim());
                bundle5.putString("content", questionContents[4]);
                bundle5.putString("num", "5");
                openActivityWithExtras(QAActivity.class, bundle5);
                break;
            case R.id.q6_layout:
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", question6.getText().toString().trim());
                bundle6.putString("content", questionContents[5]);
                bundle6.putString("num", "6");
                openActivityWithExtras(QAActivity.class, bundle6);
                break;
            case R.id.q7_layout:
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", question7.getText().toString().trim());
                bundle7.putString("content", questionContents[6]);
                bundle7.putString("num", "7");
                openActivityWithExtras(QAActivity.class, bundle7);
                break;
            case R.id.q8_layout:
                Bundle bundle8 = new Bundle();
                bundle8.putString("title", question8.getText().toString().trim());
                bundle8.putString("content", questionContents[7]);
                bundle8.putString("num", "8");
                openActivityWithExtras(QAActivity.class, bundle8);
                break;
            // Opens the feedback form with no extras, so it starts with orderId 0 and no request
            // type.
            case R.id.ll_send_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.ll_contact_whatsapp:
                // If isAppInstalled reports the app missing, the not-installed message is shown
                // and the method returns; otherwise the template gets the saved inviting code and
                // becomes the text of a wa.me link opened in that app.
                if (!isAppInstalled(this, "com.whatsapp")) {
                    LogUtils.showMessage(getString(2131821083));
                    return;
                }
                String text = getString(2131821084).replace("xxxxxx",
                        SpUtils.getString(this, "SP_INVITING_CODE", ""));
                String url = "https://wa.me/" + MyApplication.whatsappNumber + "?text=" + text;
                // getPackageInfo throws when the package is missing; that case and any failed
                // launch end in the catch, which only prints the stack trace.
                try {
                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo("com.whatsapp", 0);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_contact_ins:

                // Tries the app's _u link first; if the package lookup throws, hasIns becomes
                // false and the https profile link goes to AppInstallUtils.openInBrowser.
                String insLink = "http://instagram.com/_u/" + MyApplication.instagramAccount;
                String insLinkWeb = "https://instagram.com/" + MyApplication.instagramAccount;
                boolean hasIns = true;
                Intent sendIntent = null;
                try {
                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo("com.instagram.android", 0);
                    sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(insLink));
                    sendIntent.setPackage("com.instagram.android");

                } catch (Exception e) {
                    sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(insLinkWeb));
                    hasIns = false;
                }
                if (hasIns) {
                    try {
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppInstallUtils.openInBrowser(this, insLinkWeb);
                }
                break;
        }
    }

    // Ten taps on the title, each within 500 ms of the previous one, turn on debug mode
    // and copy the device id to the clipboard.
    private void countDebugTaps() {
        // tapTimes is created on the first tap and set back to null after a completed run, so the
        // next tap starts with a fresh array.
        if (tapTimes == null) {
            tapTimes = new long[10];
        }
        long now = System.currentTimeMillis();
        // A zero first slot means no run is in progress, so this tap goes into slot 0 and tapCount
        // becomes 1.
        if (tapTimes[0] == 0) {
            tapTimes[0] = now;
            tapCount = 1;
        }else {
            // The gap is measured from the latest stored tap at tapCount - 1; taps 499 ms apart
            // keep counting, while a 501 ms gap throws the run away and restarts it with this tap.
            long interval = now - tapTimes[tapCount - 1];
            if (interval > 500) {
                tapTimes = new long[10];
                tapTimes[0] = now;
                tapCount = 1;
            }else {
                // The tap is stored before tapCount is incremented, so the tenth tap lands in slot
                // 9 and leaves tapCount at 10; the index never goes past the array.
                tapTimes[tapCount++] = now;
                if (tapCount == 10){
                    LogUtils.showMessage("success");
                    tapTimes = null;

                    // On the tenth tap the device id from AppInfoUtils is copied to the clipboard
                    // under the label "deviceId", and SP_IS_DEBUG is saved as true in preferences.
                    ClipboardManager clipboard =  (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("deviceId", AppInfoUtils.getDeviceId(this));
                    clipboard.setPrimaryClip(clip);
                    SpUtils.putBoolean(this,"SP_IS_DEBUG",true);
                }
            }
        }
    }
    /**
     * tapTimes holds the millisecond timestamps of the current run, and tapCount is how many of
     * its slots are filled.
     */
    private long[] tapTimes = null;
    private int tapCount = 0;

    /**
     * Any non-null ChangePageEvent closes the screen; the event's contents are not read.
     */
    @Subscribe
    public void handlePageChange(ChangePageEvent event) {
        if (event != null){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);
        ButterKnife.bind(this);
        // Loaded here, before any question tap is possible, because onViewClicked indexes this
        // array directly.
        questionContents = getResources().getStringArray(2130903040);
        // The title's listener counts the tap toward the debug run first and then reports it to
        // click tracking.
        mainTitle.setOnClickListener(v->{
            countDebugTaps();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means onDestroy only unregisters an object that was actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart and is undone only in onDestroy, so the check stops a
        // repeated onStart from registering twice, and events posted while the screen is stopped
        // still close it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}

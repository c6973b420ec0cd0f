/*
 * Collects user feedback and sends it to customer service. initView wires the back button, type
 * picker, submit button and the WhatsApp and Instagram contact rows; onCreate then loads the type
 * labels and may preselect one from the launching intent. On submit, the required content, the
 * optional email and the picker label are joined with the device id and the current account name
 * and id into one multi-line text. That text goes to the customer-service request with a category
 * string and the raw email, and the same text is logged as an analytics event. FeedbackObserver
 * receives the request's result.
 */
package com.lanravio.service.main.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.DateUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.CustomService;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

public class FeedbackNewActivity extends BaseNewActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_spinner)
    TextView tvSpinner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_contact_ins)
    LinearLayout llContactIns;
    @BindView(R.id.ll_contact_whatsapp)
    LinearLayout llContactWhatsapp;
    /**
     * Filled in onCreate only after initView has run, so it is still null while the listeners are
     * being attached.
     */
    String[] spinnerItems;

    PopupWindow popupWindow;
    /**
     * Selected category index, read only when submit is pressed.
     */
    int feedbackType = 0;
    /**
     * Launch type taken from the "type" intent extra; it stays 0 unless that extra is positive.
     */
    private int type;

    /**
     * Scans every package the PackageManager reports (flags 0) and compares names exactly. A null
     * list or no match returns false, and the cost grows with the number of installed apps.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equals(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }


    final void showNotInstalledToast() {
        ToastUtils.showMessage(getString(R.string.toast_no_whatsapp));
    }

    private void initView() {

        ivBack.setOnClickListener(new FeedbackCloseClickListener(this));
        tvSpinner.setOnClickListener(new SpinnerClickListener(this));
        btnSubmit.setOnClickListener(v -> {
            // Empty or whitespace-only content stops here with an error toast and nothing is sent;
            // the email field is optional.
            if (etContent.getText() == null || etContent.getText().toString().trim().length() == 0) {
                ToastUtils.showError(getString(R.string.enter_content));
                return;
            } else {
                StringBuilder result = new StringBuilder();

                //feedbackType
                String feedbackTypeStr = "feedback";
                // Maps the index to the request category: 0 gives "feedback", 1 "payment" and 2
                // "vip"; any other value keeps the "feedback" default set above.
                switch (feedbackType) {
                    case 0:
                        feedbackTypeStr = "feedback";
                        break;
                    case 1:
                        feedbackTypeStr = "payment";
                        break;
                    case 2:
                        feedbackTypeStr = "vip";
                        break;
                    default:
                        break;
                }

                //type
                result.append("type=");
                result.append(tvSpinner.getText().toString().trim());
                //email
                if (etMail.getText() != null && etMail.getText().toString().trim().length() > 0) {
                    result.append("\nemail=");
                    result.append(etMail.getText().toString().trim());
                }

                //content
                result.append("\ncontent=");
                result.append(etContent.getText().toString().trim());


                result.append("\ndeviceId=");
                result.append(AppConfig.getDeviceId(MyCommonApplication.getInstance()));

                result.append("\ncurrentUserName=");
                result.append(instagramApp.getCurrentInsName());

                result.append("\ncurrentUserId=");
                result.append(instagramApp.getCurrentInsId());

                // The email is also passed as its own argument, trimmed and possibly empty. The
                // timestamp is added after the text is trimmed, on its own line after
                // "timeStamp:", in the format produced by DateUtils.formatIsoDate.
                RepositoryNewNew.getInstacne().customService(new FeedbackObserver(this),
                        new CustomService(feedbackTypeStr,
                                etMail.getText().toString().trim(),
                                result.toString().trim() + "\ntimeStamp:" + "\n" + DateUtils.formatIsoDate(new Date())));
                // Logs the text without the timestamp, and uses the untrimmed picker label as the
                // event id.
                MobclickAgent.onEvent(this, tvSpinner.getText().toString(), result.toString());
            }
        });

        llContactWhatsapp.setOnClickListener(new WhatsAppClickListener(this));
        llContactIns.setOnClickListener(new InstagramClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the labels are loaded before any preselection below.
        spinnerItems = getResources().getStringArray(R.array.feedbackType);
        if (getIntent().getIntExtra("type", 0) > 0) {
            type = getIntent().getIntExtra("type", 0);
            // Only type 1008 changes the screen, showing the second label; other positive types
            // are just stored. The array must hold at least two entries.
            if (type == 1008) {
                tvSpinner.setText(spinnerItems[1]);
            }
        }

    }
}

/*
 * Shows a support form and two contact shortcuts. onCreate inflates the layout and binds views
 * with ButterKnife, and only then calls initView, because the listeners it sets use those fields;
 * it then reads the type options and the optional "type" and "orderId" extras. Submitting checks
 * the content and email, builds a plain-text body and sends it through RepositoryNewNew's
 * customService, and the screen closes when the call reports success. The contact rows open a chat
 * link in the com.whatsapp app, or an Instagram profile in its app or a browser.
 */
package com.lanravio.service.main.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.utils.LogUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNew;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.utils.AppInstallUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_mail)
    EditText etMail;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_spinner)
    TextView tvSpinner;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_contact_ins)
    LinearLayout llContactIns;

    @BindView(R.id.ll_contact_whatsapp)
    LinearLayout llContactWhatsapp;

    /**
     * Chooses the type string sent to the service: 0 gives "tikfame_order", 1 gives "feedback" and
     * 2 gives "tikfame_default"; any other value keeps the initial "tikfame_order".
     */
    int feedbackType = 0;

    /**
     * Stays 0 unless the launching intent carries an "orderId" extra, and only a positive value is
     * written into the submitted body.
     */
    private int orderId = 0;

    private void initView() {
        ivBack.setOnClickListener(view -> finish());
        tvSpinner.setOnClickListener(view -> {


        });
        btnSubmit.setOnClickListener(view -> {
            // Content is checked first, so an empty form shows the content warning rather than the
            // email one; because of trim, text that is only whitespace counts as empty.
            if (etContent.getText() == null || etContent.getText().toString().trim().length() == 0) {
                LogUtils.showWarning(getString(2131820672));
            } else if (etMail.getText() == null || etMail.getText().toString().trim().length() == 0
                    || !isValidEmail(etMail.getText().toString())) {
                // This one warning covers both a blank email field and a value that fails
                // isValidEmail.
                LogUtils.showWarning(getString(2131820673));
            } else {
                String type = "tikfame_order";
                switch (feedbackType) {
                    case 0:
                        type = "tikfame_order";
                        break;
                    case 1:
                        type = "feedback";
                        break;
                    case 2:
                        type = "tikfame_default";
                        break;
                }
                // Example body: orderId 42, spinner text "Refund" and content "  late  " give
                // "orderId=42\ntype=Refund\ncontent=late"; with orderId 0 the first line is left
                // out.
                StringBuilder sb = new StringBuilder();
                if (orderId > 0) {
                    sb.append("orderId=").append(orderId).append("\n");
                }
                sb.append("type=").append(tvSpinner.getText().toString().trim() + "\n");
                sb.append("content=").append(etContent.getText().toString().trim());
                // The request is asynchronous and finish runs only in onSuccess, so when the data
                // is not available the user stays on the form with their input kept.
                RepositoryNewNew.getInstacne().customService(new RepositoryNew.ArgCallback<String>() {
                    @Override
                    public void onSuccess(String[] args) {
                        finish();
                    }

                    @Override
                    public void onDataNotAvailable(String... strings) {

                    }
                }, new CustomService(type, etMail.getText().toString().trim(), sb.toString().trim()));
                // The analytics event is logged as soon as the request is issued, whatever its
                // outcome, with the spinner label as the event id and the body as its value.
                MobclickAgent.onEvent(this, tvSpinner.getText().toString(), sb.toString());
            }
            // Click tracking runs on every submit tap, including taps that validation rejects.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        llContactWhatsapp.setOnClickListener(v -> {
            // isPackageInstalled scans the full installed-package list; if the package is not
            // there the user gets the not-installed message and no intent is sent.
            if (!isPackageInstalled(this, "com.whatsapp")) {
                showNotInstalledToast();
                return;
            }
            // The placeholder "xxxxxx" in the message template is replaced by the inviting code
            // saved in preferences, and the result becomes the text parameter of the wa.me link.
            String text = getString(2131821084).replace("xxxxxx",
                    SpUtils.getString(this, "SP_INVITING_CODE", ""));
            String url = "https://wa.me/" + MyApplication.whatsappNumber + "?text=" + text;
            // getPackageInfo throws when the package is absent, so that case and any failure to
            // start the activity both land in the catch, which only prints the stack trace.
            try {
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.whatsapp", 0);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        llContactIns.setOnClickListener(v -> {

            // The _u link is used when the app package is found; if getPackageInfo throws, the
            // catch builds the web link instead and sets hasIns to false.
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
            // When the app is present its intent is started directly and a failed launch is only
            // logged; otherwise the profile URL goes to AppInstallUtils.openInBrowser.
            if (hasIns) {
                try {
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppInstallUtils.openInBrowser(this, insLinkWeb);
            }

        });

    }

    /**
     * Shows the not-installed message through LogUtils; the WhatsApp row returns right after
     * calling it.
     */
    final void showNotInstalledToast() {
        String message = getString(2131821083);
        LogUtils.showMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        ButterKnife.bind(this);
        initView();

        // typeOptions has to be loaded before the request-type check below, because that check
        // reads its first entry.
        typeOptions = getResources().getStringArray(2130903042);
        // Only a positive "type" extra is stored; 1008 preselects the first option as the spinner
        // text, and any other positive value leaves the text set by the layout.
        if (getIntent().getIntExtra("type", 0) > 0) {
            requestType = getIntent().getIntExtra("type", 0);
            if (requestType == 1008) {
                tvSpinner.setText(typeOptions[0]);
            }
        }
        // If the extra is absent, orderId keeps its initial 0.
        if (getIntent().hasExtra("orderId")) orderId = getIntent().getIntExtra("orderId", 0);

    }

    PopupWindow popupWindow;

    String[] typeOptions;

    private int requestType;

    /**
     * Walks getInstalledPackages(0) and compares package names exactly; returns false when the
     * list is null or when no entry matches.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if (name.equals(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false for null; otherwise the whole sequence must match the platform's EMAIL_ADDRESS
     * pattern, with no trimming.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) return false;
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

/*
 * Shows a question-and-answer page whose title and content arrive as Intent extras, with optional
 * WhatsApp and Instagram contact rows. The rows appear only when the launching Intent carries a
 * "show" extra. WhatsApp opens a prefilled chat in that app. Instagram opens the profile in its
 * app or, when the package lookup fails, in a browser.
 */
package com.lanravio.service.main.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.LinkOpener;

public class QANewActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.account_layout)
    ConstraintLayout titleLayout;
    /**
     * This id comes from butterknife.R, not from the app's R.
     */
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_contact_whatsapp)
    LinearLayout llContactWhatsapp;
    @BindView(R.id.ll_contact_instagram)
    LinearLayout llContactInstagram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_new);
        ButterKnife.bind(this);

        // A missing extra yields null, which TextView.setText displays as empty text.
        title.setText(getIntent().getStringExtra("title"));
        content.setText(getIntent().getStringExtra("content"));
        // Only the presence of "show" matters, and its value is never read.
        if (getIntent().hasExtra("show")) {
            llContactInstagram.setVisibility(View.VISIBLE);
            llContactWhatsapp.setVisibility(View.VISIBLE);
        } else {
            llContactInstagram.setVisibility(View.GONE);
            llContactWhatsapp.setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument overload handles back, and the View overload below handles the contact rows.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.ll_contact_whatsapp, R.id.ll_contact_instagram})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_whatsapp:
                // Without WhatsApp installed, the user gets a toast and nothing opens.
                if (!BaseNewActivity.isAppInstalled(QANewActivity.this, "com.whatsapp")) {
                    ToastUtils.show(getString(R.string.supported_install_toast));
                    return;
                }
                // The link is wa.me plus the configured phone and a welcome message. Its "xxxxxx"
                // placeholder is replaced by the stored invite code, or by empty text if none is
                // stored.
                String whatsAppUrl = "https://wa.me/" + MyApplicationMy.whatsappPhone + "?text=" + getString(R.string.whatsapp_welcome_msg).replace("xxxxxx", SpUtils.getString(QANewActivity.this, "SP_INVITING_CODE", ""));
                try {
                    // getPackageInfo throws if the package is missing. Any exception in this block
                    // is only printed.
                    getPackageManager().getPackageInfo("com.whatsapp", 0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_contact_instagram:
                String instagram = "http://instagram.com/_u/" + MyApplicationMy.instagramUsername;
                String inUrl = "https://instagram.com/" + MyApplicationMy.instagramUsername;
                Intent intent;
                boolean isInsAppExist;
                try {
                    // A failed package lookup selects the web URL and marks the app as absent.
                    // Only the app-bound intent is started directly, and the web case goes through
                    // LinkOpener.openBrowser.
                    getPackageManager().getPackageInfo("com.instagram.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagram));
                    intent.setPackage("com.instagram.android");
                    isInsAppExist = true;
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inUrl));
                    isInsAppExist = false;
                }
                if (isInsAppExist) {
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LinkOpener.openBrowser(QANewActivity.this, inUrl);
                }
                break;
        }
    }
}

package com.lanravio.service.main.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.service.AppConfig;

/**
 * Opens a mail client with a feedback mail that carries the device id and package name.
 */
class FeedbackEmailListener implements View.OnClickListener {
    final ViewNewFragment fragment;
    final PopupWindow popup;

    FeedbackEmailListener(ViewNewFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        String[] mailAddress = new String[]{"service@support.example"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:service@support.example"));
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, mailAddress);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "DeviceId:" + AppConfig.getDeviceId(fragment.getContext()) + "\n"
                + "PackageName:" + MyCommonApplication.getInstance().getPackageName() + "\n"
                + "Your FeedBack:\n");
        fragment.startActivity(Intent.createChooser(intent, "Please select a mail application"));
    }
}

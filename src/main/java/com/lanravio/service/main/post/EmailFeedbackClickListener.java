/*
 * Dismisses the help popup, then opens an app chooser for sending a purchase-feedback email. The
 * email body is prefilled with the device id and the package name, and the user writes below them.
 */
package com.lanravio.service.main.post;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.service.AppConfig;

class EmailFeedbackClickListener implements View.OnClickListener {
    final PostFragment fragment;
    final PopupWindow popup;

    EmailFeedbackClickListener(PostFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // 发送邮件
        Uri uri = Uri.parse("mailto:service@support.example");
        // The same single address is used as both the recipient and the CC.
        String[] mailAddress = new String[]{"service@support.example"};
        // 创建Intent意图
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 设置Intent的数据类型
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, mailAddress);
        intent.putExtra(Intent.EXTRA_CC, mailAddress);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Purchase Feedback");
        // The body ends with a heading line, so the user's own text starts below the device id and
        // package name lines.
        intent.putExtra(Intent.EXTRA_TEXT, "DeviceId:" + AppConfig.getDeviceId(fragment.getContext()) + "\n"
                + "PackageName:" + MyCommonApplication.getInstance().getPackageName() + "\n"
                + "Your FeedBack:\n");
        // The chooser lets the user pick among the installed apps that accept the send intent, and
        // it is started from the fragment.
        fragment.startActivity(Intent.createChooser(intent, "Please select a mail application"));
    }
}

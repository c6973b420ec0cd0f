/*
 * Shows the post screen's account bottom sheet. The first run builds the sheet and caches it in
 * the fragment's bottomSheetDialog field, and later runs only show that cached dialog. Each of the
 * three click listeners is given this runnable and reaches the fragment and the dialog through it.
 */
package com.lanravio.service.main.post;

import android.view.LayoutInflater;
import android.view.View;

import com.lanravio.service.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

class BottomSheetRunnable implements Runnable {
    final PostFragment fragment;

    BottomSheetRunnable(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The null check makes creation lazy, so a later run skips inflation and keeps the
        // listeners that are already attached.
        if (fragment.bottomSheetDialog == null) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.bottom_sheet, null);
            view.findViewById(R.id.tvGet).setOnClickListener(new OpenLaunchActivityClickListener(this));
            view.findViewById(R.id.tvLogout).setOnClickListener(new LogoutClickListener(this));
            view.findViewById(R.id.btnDismiss).setOnClickListener(new DismissSheetClickListener(this));
            fragment.bottomSheetDialog = new BottomSheetDialog(fragment.getContext(), R.style.AppBottomSheetDialogTheme);
            fragment.bottomSheetDialog.setContentView(view);
            fragment.bottomSheetDialog.setCancelable(true);
        }

        fragment.bottomSheetDialog.show();
    }
}

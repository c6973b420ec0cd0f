/*
 * Handles a bottom sheet item: it closes the sheet, then starts LaunchNewActivity, with a scene
 * transition where the platform supports one.
 */
package com.lanravio.service.main.post;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lanravio.service.LaunchNewActivity;

class OpenLaunchActivityClickListener implements View.OnClickListener{
    final BottomSheetRunnable sheet;

    OpenLaunchActivityClickListener(BottomSheetRunnable sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.fragment.bottomSheetDialog.dismiss();
        Intent intent = new Intent(sheet.fragment.getActivity(), LaunchNewActivity.class);
        // ActivityOptions.makeSceneTransitionAnimation exists from API 21, so only those devices
        // get the transition bundle, and older devices start a plain intent.
        if (Build.VERSION.SDK_INT >= 21) {
            sheet.fragment.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(sheet.fragment.getActivity()).toBundle());
        } else {
            sheet.fragment.startActivity(new Intent(sheet.fragment.getActivity(),
                    LaunchNewActivity.class));
        }
    }
}

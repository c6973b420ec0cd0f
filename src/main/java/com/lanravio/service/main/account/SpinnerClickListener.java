/*
 * Opens the feedback type picker for FeedbackNewActivity as a drop-down under tvSpinner. It
 * inflates the spinner_dialog layout and fills its ListView with activity.spinnerItems. Picking an
 * item stores its index in feedbackType, shows its text in tvSpinner and dismisses the popup. The
 * inflated layout is shown in a PopupWindow as wide as tvSpinner.
 */
package com.lanravio.service.main.account;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;

class SpinnerClickListener implements View.OnClickListener {
    final FeedbackNewActivity activity;

    SpinnerClickListener(FeedbackNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        View spinner = activity.getLayoutInflater().inflate(R.layout.spinner_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(spinner);
        Dialog spinnerDialog = builder.create();
        ListView listView = spinner.findViewById(R.id.lv_menu);
        listView.setAdapter(new ArrayAdapter(activity,
                R.layout.dropdown_item_spinner, activity.spinnerItems));
        // The lambda reads activity.popupWindow when a row is tapped, so it dismisses the popup
        // created further down in this method.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            activity.feedbackType = position;
            activity.tvSpinner.setText(activity.spinnerItems[position]);
            activity.popupWindow.dismiss();
        });

        // The dialog is never shown; only its window is sized, the list itself is shown in a popup.
        View windowDecor = spinnerDialog.getWindow().getDecorView();
        // Width is two thirds of the screen. Height is one 50dp row per item, plus a divider
        // between each pair of rows, plus the decor padding; for example, 4 items with a 2px
        // divider give 4*dpToPx(50) + 2*3 + padding.
        spinnerDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(activity) * 2 / 3,
                ScreenUtils.dpToPx(50.0F) * activity.spinnerItems.length + listView.getDividerHeight() * (activity.spinnerItems.length - 1) + windowDecor.getPaddingTop() + windowDecor.getPaddingBottom());

        // Each click builds a new popup and overwrites the field. tvSpinner must already be
        // measured, because getMeasuredWidth returns 0 before layout.
        activity.popupWindow = new PopupWindow(spinner, activity.tvSpinner.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setClippingEnabled(false);
        // A non-null background lets setOutsideTouchable close the popup when the user touches
        // outside it.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        activity.popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
            activity.popupWindow.showAsDropDown(activity.tvSpinner);
        }
    }
}

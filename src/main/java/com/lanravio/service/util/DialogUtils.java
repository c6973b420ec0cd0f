/*
 * Builds and shows MaterialDialog popups: plain title dialogs that use builder buttons, and
 * custom-layout dialogs whose own views close the dialog. Most custom-view handlers dismiss only
 * while the dialog is showing and an AppCompatActivity host is not destroyed. Every method casts
 * the context to Activity so it can skip showing while the screen is finishing, so callers must
 * pass an Activity. Button taps reach the caller through DialogCallback, adapted by small
 * MaterialDialog callback classes.
 */
package com.lanravio.service.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import com.lanravio.service.R;

public class DialogUtils {

    /**
     * A null title shows nothing. The message becomes the text of the positive button, and no body
     * text is set.
     */
    public static void showMessageDialog(final Context context, String title, String message) {
        if (title == null) {
            return;
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.title(title);
        dialog.positiveText(message);
        MaterialDialog alertDialog = dialog.build();
        // The cast throws ClassCastException for a non-Activity context. A finishing Activity gets
        // no dialog, because showing a window on a closing screen can fail.
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Works like showMessageDialog, except that tapping the positive button calls
     * callback.onConfirm.
     */
    public static void showConfirmDialog(final Context context, String title, String message, DialogCallback callback) {
        if (title == null) {
            return;
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.title(title);
        dialog.onPositive(new SingleButtonClickCallback(callback));
        dialog.positiveText(message);
        MaterialDialog alertDialog = dialog.build();
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Returns early on a null message rather than a null title. The title, message and button text
     * fill the popup_dialog_message layout.
     */
    public static void showThreeFieldDialog(final Context context, String title, String message, String buttonStr) {
        if (message == null) {
            return;
        }
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_dialog_message, null);
        TextView buttonTxt = dialogContent.findViewById(R.id.button_txt);
        TextView titleTxt = dialogContent.findViewById(R.id.tv_title_txt);
        TextView contentTxt = dialogContent.findViewById(R.id.tv_content_txt);
        titleTxt.setText(title);
        contentTxt.setText(message);
        buttonTxt.setText(buttonStr);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        // Passing false keeps the custom view out of a scroll wrapper.
        dialog.customView(dialogContent, false);
        MaterialDialog alertDialog = dialog.build();

        // Tapping anywhere on the content closes the dialog. The guard leaves an already dismissed
        // dialog or a destroyed activity alone.
        dialogContent.setOnClickListener(v -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });

        buttonTxt.setOnClickListener(view -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * The confirm and cancel texts label views inside popup_dialog_confirm. The builder's positive
     * and negative actions also forward to onConfirm and onCancel.
     */
    public static void showDialogWithActions(final Context context, String title, String confirmBtn,
                                             String cancelBtn, DialogCallback callback) {
        if (title == null) {
            return;
        }
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_dialog_confirm, null);
        TextView confirmBtnTxt = dialogContent.findViewById(R.id.button_txt);
        TextView titleTxt = dialogContent.findViewById(R.id.tv_content_txt);
        TextView cancelBtnTxt = dialogContent.findViewById(R.id.tv_cancel);
        titleTxt.setText(title);
        confirmBtnTxt.setText(confirmBtn);
        cancelBtnTxt.setText(cancelBtn);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.customView(dialogContent, false);
        dialog.onPositive(new PositiveClickCallback(callback));
        dialog.onNegative(new NegativeClickCallback(callback));
        MaterialDialog alertDialog = dialog.build();


        dialogContent.setOnClickListener(v -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }

            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });

        // Calls onConfirm before dismissing, and unlike the other handlers skips the isShowing
        // check.
        confirmBtnTxt.setOnClickListener(view -> {
            callback.onConfirm();
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });

        // Only dismisses the dialog; onCancel is reached solely through the builder's negative
        // action.
        cancelBtnTxt.setOnClickListener(view -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }

            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });

        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * A null context shows nothing; taps on the background or on the button both close the dialog.
     */
    public static void showContentDialog(final Context context, String content, String buttonContent) {
        if (context == null) {
            return;
        }
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_dialog_button, null);
        TextView contentTxt = dialogContent.findViewById(R.id.content);
        contentTxt.setText(content);
        TextView button = dialogContent.findViewById(R.id.button_txt);
        button.setText(buttonContent);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.customView(dialogContent, false);
        MaterialDialog alertDialog = dialog.build();

        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
        dialogContent.setOnClickListener(v -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });
        button.setOnClickListener(view -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Works like showContentDialog, but the button only calls callback.onConfirm and leaves the
     * dialog open. Closing it is left to the callback or to a background tap.
     */
    public static void showContentDialogWithCallback(final Context context, String content, String buttonContent, DialogCallback callback) {
        if (context == null) {
            return;
        }
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_dialog_button, null);
        TextView contentTxt = dialogContent.findViewById(R.id.content);
        contentTxt.setText(content);
        TextView button = dialogContent.findViewById(R.id.button_txt);
        button.setText(buttonContent);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.customView(dialogContent, false);
        MaterialDialog alertDialog = dialog.build();

        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }

        dialogContent.setOnClickListener(v -> {
            if (alertDialog == null || !alertDialog.isShowing()) {
                return;
            }
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
            alertDialog.dismiss();
        });

        button.setOnClickListener(view -> callback.onConfirm());
    }

    /**
     * Receives the outcome of the action dialogs; onCancel is only reached through
     * NegativeClickCallback.
     */
    public interface DialogCallback {

        void onConfirm();

        void onCancel();

    }
}

/*
 * Keyboard helpers: one hides the soft keyboard for a window token, and one tests whether a touch
 * falls outside an EditText's on-screen bounds.
 */
package com.lanravio.service.util;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS keeps open a keyboard that the user opened
     * explicitly.
     */
    public static void hideKeyboard(IBinder ibinder, Context context) {
        if (ibinder != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ibinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds using strict inequalities,
     * so a touch exactly on an edge counts as outside. Any view that is not an EditText returns
     * false.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

}

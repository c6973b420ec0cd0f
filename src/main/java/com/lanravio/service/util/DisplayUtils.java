/*
 * Converts dp and sp to pixels using the application's display metrics, and reads the screen size
 * from a given context's metrics.
 */
package com.lanravio.service.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.lanravio.common.MyCommonApplication;

public class DisplayUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. With density 2.75, 10 dp is 27.5 +
     * 0.5, which gives 28 px.
     */
    public static int dpToPx(float dpValue) {
        final float scale = MyCommonApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * scaledDensity includes the user's font-size setting, so the same sp value yields more pixels
     * when larger text is chosen.
     */
    public static int spToPx(float spValue) {
        final float fontScale = MyCommonApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }


    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    private static volatile Point[] cachedPoints = new Point[2];
}

/*
 * Stand-in for the ZXing scanner library com.uuzuche.lib_zxing (not served by any registry here): its start-up
 * call, which takes the screen metrics the scanner's view is sized from.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {

    private static float density;
    private static int screenWidth;
    private static int screenHeight;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}

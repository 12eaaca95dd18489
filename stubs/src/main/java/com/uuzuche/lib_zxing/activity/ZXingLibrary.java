/*
 * Stand-in for the ZXing scanner library com.uuzuche.lib_zxing (not served by any registry here): its start-up
 * call. The app's own CaptureActivity decodes with ZXing core and needs nothing from it, so it sets up nothing.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}

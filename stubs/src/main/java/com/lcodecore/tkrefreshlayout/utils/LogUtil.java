/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout; not served by any registry here):
 * its log helper, which writes to the Android log.
 */
package com.lcodecore.tkrefreshlayout.utils;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "TwinklingRefreshLayout";

    private LogUtil() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

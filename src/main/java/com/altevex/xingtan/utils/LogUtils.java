/*
 * Writes to Android Log under one fixed tag. Debug and info output depend on the static isDebug
 * flag, which starts false, while errors are always written.
 */
package com.altevex.xingtan.utils;

import android.util.Log;

/**
 * Describe:日志输出，isDebug为false时只输出错误日志
 */
public final class LogUtils {

    private static final String TAG = "xingtan";

    /**
     * 是否输出调试日志(ConsumerApplication按环境设置)
     */
    public static boolean isDebug = false;

    private LogUtils() {
        //no instance
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // A null tag falls back to TAG, and a null message prints as "null" through
            // String.valueOf.
            Log.d(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Reads this app's own version name and version code from PackageManager. Both public methods go
 * through getPackageInfo and turn any failure into an empty string instead of null.
 */
package com.altevex.xingtan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Describe:应用版本信息
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
        //no instance
    }

    /**
     * 版本名称，获取失败时为空字符串
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    /**
     * 版本号，获取失败时为空字符串
     */
    public static String getAppVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // The int code is turned into text; for example, a versionCode of 12 gives "12".
        return packageInfo == null ? "" : String.valueOf(packageInfo.versionCode);
    }

    /**
     * A null context returns null without touching PackageManager. NameNotFoundException for the
     * app's own package name is printed and also gives null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

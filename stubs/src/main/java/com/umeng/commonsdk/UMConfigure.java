/*
 * Stand-in for the UMeng common SDK (com.umeng.commonsdk; its service can't be reached from here): the start-up
 * calls the app makes. It records nothing and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}

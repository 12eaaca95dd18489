/*
 * Stand-in for the UMeng analytics SDK (com.umeng.analytics; its statistics service can't be reached from here):
 * the page and session calls the app makes. It records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** The statistics scenario of setScenarioType. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Crashes are not collected here, whatever is set. */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setScenarioType(Context context, EScenarioType scenarioType) {
    }
}

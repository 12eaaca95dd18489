/*
 * Stand-in for the UMeng game analytics SDK (com.umeng.analytics.game; not served by any registry here, and its
 * statistics service can't be reached from here): the session setting the app makes. It records nothing.
 */
package com.umeng.analytics.game;

public class UMGameAgent {

    public static void setSessionContinueMillis(long millis) {
    }
}

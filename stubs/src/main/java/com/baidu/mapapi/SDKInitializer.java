/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. The SDK's start-up call; the stand-in needs no key, no native library and no network, so
 * there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    /** Called once with the application context before any map view is inflated. */
    public static void initialize(Context context) {
        // nothing to set up
    }
}

/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here, and its service can't be
 * reached from here): the listener that receives the fixes of a LocationClient, on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    public abstract void onReceiveLocation(BDLocation location);
}

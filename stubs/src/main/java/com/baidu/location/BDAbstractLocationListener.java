/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here, and its service can't
 * be reached from here): a plain stand-in, no map tiles are drawn or fetched, nothing goes over the network. Receives the fixes of a LocationClient, on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    public abstract void onReceiveLocation(BDLocation location);
}

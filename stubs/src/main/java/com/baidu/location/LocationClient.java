/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here, and its service can't be
 * reached from here): the location client. The device position comes from the JVM system properties
 * xingtan.location.lat / .lng / .city / .district (defaults 22.5431, 113.9344, 深圳市, 南山区; see
 * standin.baidu.BaiduPlaces). start() posts a fix to the main looper right away and then one every scan span while
 * started; requestLocation() posts one more right away; stop() ends them (a fix already posted is dropped).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.baidu.BaiduPlaces;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BaiduPlaces.Place device = BaiduPlaces.device();
            BDLocation location = option.isNeedAddress
                    ? new BDLocation(device.lat, device.lng, device.city, device.district)
                    : new BDLocation(device.lat, device.lng, null, null);
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        postFixNow();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 = a fix is on its way; 1 = the client is not started. A fix already waiting is not doubled. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFixNow();
        return 0;
    }

    private void postFixNow() {
        mainHandler.removeCallbacks(fix);
        mainHandler.post(fix);
    }
}

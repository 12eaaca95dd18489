/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. Something BaiduMap.addOverlay put on the map. It stays until remove() (or until the map view
 * is destroyed) and carries the extra Bundle the app gives it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    /** The map it is on; null once removed. */
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    private Bundle extraInfo;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Shown on the map: true from addOverlay until remove(). */
    public boolean isVisible() {
        return visible;
    }

    /** Takes it off the map; a second call does nothing. */
    public void remove() {
        visible = false;
        if (map != null) {
            BaiduMap from = map;
            map = null;
            from.removeOverlay(this);
        }
    }
}

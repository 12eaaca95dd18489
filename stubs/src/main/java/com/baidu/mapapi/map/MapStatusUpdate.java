/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. A change of the map status, made by MapStatusUpdateFactory and applied by
 * BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    /** The fields to change; unset ones are kept. */
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}

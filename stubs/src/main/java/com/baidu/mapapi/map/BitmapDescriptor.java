/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. A marker or location icon: a drawable resource that TextureMapView decodes with its own
 * resources when it draws it.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

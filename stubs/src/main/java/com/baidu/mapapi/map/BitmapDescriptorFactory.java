/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry here): a plain stand-in, no map tiles
 * are drawn or fetched. Makes the icons given to MarkerOptions.icon().
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An icon from a drawable or mipmap resource id. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): one place in a search or reverse geocoding answer.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}

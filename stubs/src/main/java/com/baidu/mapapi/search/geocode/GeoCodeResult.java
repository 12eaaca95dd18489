/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): the answer to a forward geocoding (address to position), which the app never asks for; it
 * exists because OnGetGeoCoderResultListener names it.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
    }
}

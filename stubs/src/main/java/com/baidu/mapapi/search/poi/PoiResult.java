/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): the answer to a POI search, one page of the places found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    PoiResult() {
    }

    /** The places of the page asked for, nearest to the device first; null when the page is empty. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}

/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): the answer to a reverse geocoding, with the city and district of the position and the
 * places near it, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
        public String district;
    }

    List<PoiInfo> poiList;
    AddressComponent addressDetail;

    ReverseGeoCodeResult() {
    }

    /** Places within 2 km of the position, nearest first (at most 10); null with an error. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /** City and district of the place nearest to the position; null with an error. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}

/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): reverse geocoding from the places of stubs/src/main/resources/standin/baidu/places.json and
 * the device position (standin.baidu.BaiduPlaces): the nearest place gives the city and district, and the places
 * within 2 km make the POI list. A null position, or one more than 50 km from every known place, is answered with
 * RESULT_NOT_FOUND. Answers are posted to the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import standin.baidu.BaiduPlaces;

public class GeoCoder {

    private static final double NEARBY_M = 2000;
    private static final double KNOWN_M = 50000;
    private static final int PAGE_SIZE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Sends the answer to the listener set at the time of the answer; false when there is no option. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = answer(option.location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult answer(LatLng location) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<BaiduPlaces.Place> places = BaiduPlaces.byDistance(BaiduPlaces.all(), location.latitude, location.longitude);
        BaiduPlaces.Place nearest = places.get(0);
        if (BaiduPlaces.distance(location.latitude, location.longitude, nearest.lat, nearest.lng) > KNOWN_M) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.city = nearest.city;
        address.district = nearest.district;
        result.addressDetail = address;
        List<PoiInfo> poiList = new ArrayList<>();
        for (BaiduPlaces.Place place : places) {
            if (poiList.size() == PAGE_SIZE
                    || BaiduPlaces.distance(location.latitude, location.longitude, place.lat, place.lng) > NEARBY_M) {
                break;
            }
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.location = new LatLng(place.lat, place.lng);
            poiList.add(info);
        }
        result.poiList = poiList;
        return result;
    }
}

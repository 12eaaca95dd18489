/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search; not served by any registry here, and its service can't
 * be reached from here): POI search in a city over the places of stubs/src/main/resources/standin/baidu/places.json
 * and the device position (standin.baidu.BaiduPlaces): a place matches when each word of the keyword is in its name
 * or address and it lies in the city asked for; the matches are sorted by distance from the device position and cut
 * into pages of 10 (page numbers from 0). An empty page is answered with RESULT_NOT_FOUND and no list. Answers are
 * posted to the main looper.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.baidu.BaiduPlaces;

public class PoiSearch {

    private static final int PAGE_SIZE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Sends the answer to the listener set at the time of the answer; false without an option or keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        final PoiResult result = answer(option);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult answer(PoiCitySearchOption option) {
        String[] words = option.keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<BaiduPlaces.Place> matches = new ArrayList<>();
        for (BaiduPlaces.Place place : BaiduPlaces.all()) {
            if (option.city != null && !option.city.trim().isEmpty() && !BaiduPlaces.sameCity(option.city, place.city)) {
                continue;
            }
            String text = (place.name + " " + place.address).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matches.add(place);
            }
        }
        BaiduPlaces.Place device = BaiduPlaces.device();
        matches = BaiduPlaces.byDistance(matches, device.lat, device.lng);
        PoiResult result = new PoiResult();
        int from = option.pageNum * PAGE_SIZE;
        if (option.pageNum < 0 || from >= matches.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<PoiInfo> page = new ArrayList<>();
        for (BaiduPlaces.Place place : matches.subList(from, Math.min(from + PAGE_SIZE, matches.size()))) {
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.location = new LatLng(place.lat, place.lng);
            page.add(info);
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.allPoi = page;
        return result;
    }
}

/*
 * Turns a latitude/longitude into an address with the Baidu GeoCoder and passes the result to a
 * callback the caller supplies. The constructor creates one GeoCoder and registers this object as
 * its listener, so results arrive later in the two listener methods. getGeoCodeResult stores the
 * callback in a shared field before it starts the lookup, so the callback stored most recently
 * receives any later result.
 */
package com.altevex.xingtan.main.common;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.altevex.xingtan.utils.ToastUtil;

public final class LocationCAnddressCommon implements OnGetGeoCoderResultListener {

    private ConvertCallback convertCallback;

    public LocationCAnddressCommon() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private GeoCoder geoCoder;

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only a successful reverse lookup reaches the callback. A null result or any error code
        // shows a centered toast saying the address was not found.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (convertCallback!=null)convertCallback.reverseGeoCodeResult(result);
        } else {
            ToastUtil.showCentertoast("找不到该地址");
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward geocoding results are passed on as received, whatever their error code.
        convertCallback.getGeoCodeResult(result);
    }

    /**
     * 获取地址
     *
     * @param convertCallback
     * @param latlng
     */
    public void getGeoCodeResult(ConvertCallback convertCallback, LatLng latlng) {
        this.convertCallback = convertCallback;
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latlng);
        // Returns before the lookup finishes; the answer comes back through
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(option);
    }

    public interface ConvertCallback {
        /**
         * 搜索地址
         *
         * @param geoCodeResult
         */
        void getGeoCodeResult(GeoCodeResult geoCodeResult);

        /**
         * 通过经纬度获取地址
         *
         * @param reverseGeoCodeResult
         */
        void reverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult);
    }
}

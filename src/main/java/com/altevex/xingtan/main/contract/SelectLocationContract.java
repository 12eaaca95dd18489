package com.altevex.xingtan.main.contract;

import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

import java.util.List;

/**
 * Location picker: map, POI search, geocoding and a range in kilometres.
 */
public interface SelectLocationContract {
    /**
     * setRodPacketKm gets back the caller tag and view id that were passed to selectKm or
     * confirmRange.
     */
    interface View extends BaseView {
        /**
         * 显示默认的address
         * @param address
         */
        void setDefaultAddress(String address);
        /**
         * 显示推荐的地址
         */
        void showRecommendLocation(List<PoiInfo> list);

        /**
         * 搜索的地址
         * @param infoList
         */
        void searchLocation(List<PoiInfo> infoList);


        /**
         * 设置公里数
         * @param roredPacketKm
         * @param selectViewId
         */
        void setRodPacketKm(EventBusEntity.RoredPacketKm roredPacketKm, int selectViewId);
    }

    /**
     * Empty and, unlike the other contracts here, extends no base interface.
     */
    interface Model {

    }

    /**
     * Hands out the map, POI search, location client and geocoder it holds so the view can use
     * them directly.
     */
    interface Presenter extends BasePresenter {
        /**
         * 初始化MapView
         *
         * @param mapView
         */
        BaiduMap initBaiduMap(TextureMapView mapView, String selectText);

        /**
         * getPoiSearch
          * @return
         */
        PoiSearch getPoiSearch();

        /**
         * 得到当前地址
          * @return
         */
        LatLng getCurrentLatLng ();

        /**
         * 位置服务
         * @return
         */
        LocationClient getLocationClient();

        GeoCoder getmGeoCoder();

        /**
         * 当前的城市
          * @return
         */
        String getCity();
        /**
         * Returns the district as text.
         */
        String getDistrict();

        /**
         * range picks the RadioButton to check in radioGroup.
         */
        void checkLocation(int range, RadioGroup radioGroup);


        /**
         * 选择公里数
         * @param rbtId
         * @param selectViewId
         */
        void selectKm(int rbtId, int selectViewId);

        /**
         * 确定范围
         * @param currentLatLng 当前经纬度
         * @param range  范围
         * @param currentText 当前地址
         * @param selectText 搜索地址
         * @param selectViewId 选择的那个view的id
         * @param roredPacketKm 谁调用的这个公里数
         */
        void confirmRange(LatLng currentLatLng, int range, String currentText, String selectText, int selectViewId, EventBusEntity.RoredPacketKm roredPacketKm);
    }
}

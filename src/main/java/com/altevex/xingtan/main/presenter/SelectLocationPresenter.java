/*
 * Presenter for picking where a red packet applies, built on the Baidu map, location, POI search
 * and geocoder APIs. initBaiduMap must run after init and before the getters, because it creates
 * the location client, the POI search and the geocoder and then starts locating. Each fix in
 * onReceiveLocation moves the location marker and stores coordinates, city and district. The first
 * fix also centres the map and starts a reverse geocode whose nearby POIs go to the view, and POI
 * search results go the same way. confirmRange fills one shared result entity, either at once or
 * after an asynchronous reverse geocode, then posts it on EventBus and closes the activity.
 */
package com.altevex.xingtan.main.presenter;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.common.LocationCAnddressCommon;
import com.altevex.xingtan.main.contract.SelectLocationContract;
import com.altevex.xingtan.main.entity.SelectLocationResultEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.popwindow.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址的一些操作
 */

public class SelectLocationPresenter<P extends SelectLocationContract.View> extends BDAbstractLocationListener implements
        SelectLocationContract.Presenter, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
    /**
     * View given to init; its activity hosts the popup menu and is finished by finish().
     */
    private P P;
    /**
     * 定位核心类，实现定位
     */
    private LocationClient mLocationClient;
    /**
     * Null until initBaiduMap, and while it is null onReceiveLocation ignores fixes.
     */
    private BaiduMap mBaiduMap;

    /**
     * Created in initBaiduMap with this presenter as listener; only the first fix triggers a
     * reverse geocode with it.
     */
    GeoCoder mGeoCoder = null;
    /**
     * Coordinates of the latest fix, overwritten on each callback.
     */
    double mLantitude;
    double mLongtitude;
    /**
     * Returned by getCurrentLatLng, so it is null until the first fix arrives.
     */
    LatLng mLoactionLatLng;
    /**首次进入定位*/
    private boolean isFirstLoc = true;


    /**
     * One list is shared by the reverse geocode and POI search results; each result clears it and
     * refills it, and the same instance is handed to the view both times.
     */
    private List<PoiInfo> mInfoList = new ArrayList<>();
    private PopupMenu popupMenu;
    /**
     * Set once from the first fix with a non-empty city; later fixes keep it.
     */
    private String city;
    private String district;
    private String selectText;
    private LocationCAnddressCommon locationCAnddressCommon;

    /**
     * Built once when the class loads; menu items missing from it map to null.
     */
    private static final Map<PopupMenu.MENUITEM, EventBusEntity.RoredPacketKm> RORED_PACKE_KM_MAP = initRedPacketKmMap();

    /**
     * A single instance reused by every confirmRange call, which overwrites its fields before it
     * is posted.
     */
    private final SelectLocationResultEntity sLocationResultEntity = new SelectLocationResultEntity();


    @Override
    public void init(BaseView view) {
        this.P = (P) view;
        // Needs the view's activity, so the view must be able to return one when init runs.
        this.popupMenu = new PopupMenu(P.getActivity());
        this.locationCAnddressCommon = new LocationCAnddressCommon();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    @Override
    public BaiduMap initBaiduMap(TextureMapView tMapView, String selectText) {
        this.selectText = selectText;
        mBaiduMap = tMapView.getMap();
        tMapView.showZoomControls(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Uses the application context so the client does not hold the activity.
        mLocationClient = new LocationClient(ConsumerApplication.getInstance());
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        /*地理编码器初始化*/
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // Must follow the creation of mLocationClient, because initLocation calls setLocOption on
        // it; options are set before the listener is registered and the client started.
        initLocation();
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        // Asks for a fix right away instead of waiting for the first scan interval.
        mLocationClient.requestLocation();
        return mBaiduMap;
    }

    @Override
    public void checkLocation(int range, RadioGroup mLocationRgp) {
        // Range 0 checks the countrywide button, 1 city, 2 area and 3 the one-km button; any other
        // value leaves the group as it was.
        switch (range) {
            case 0://中国
                mLocationRgp.check(R.id.countrywide_km_rbn);
                break;
            case 1://市
                mLocationRgp.check(R.id.city_km_rbn);
                break;
            case 2://区
                mLocationRgp.check(R.id.area_km_rbn);
                break;
            case 3://坐标
                mLocationRgp.check(R.id.one_km_rbn);
                break;
            default:
                break;
        }
    }


    @Override
    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    @Override
    public LatLng getCurrentLatLng() {
        return mLoactionLatLng;
    }

    @Override
    public GeoCoder getmGeoCoder() {
        return mGeoCoder;
    }

    PoiSearch poiSearch;

    /**
     * 配置定位参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式，高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // With a scan span set, the client keeps delivering fixes, and onReceiveLocation runs for
        // each one.
        option.setScanSpan(Constant.ApplicationVariable.SPAN);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置在stop的时候杀死定位进程
        option.setOpenGps(true);//设置开启Gps定位
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mBaiduMap == null) {
            return;
        }
        // The marker uses a fixed accuracy radius of 15 rather than the fix's own accuracy.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(15f).
                        latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mLantitude = location.getLatitude();
        mLongtitude = location.getLongitude();
        LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);
        mLoactionLatLng = new LatLng(mLantitude, mLongtitude);
        if (TextUtils.isEmpty(city)) {
            city = location.getCity();
        }
        // Unlike city, district follows the latest fix.
        district = location.getDistrict();

        // 第一次定位时，将地图位置移动到当前位置
        if (isFirstLoc) {
            // Cleared first, so the centring and reverse geocode below run for one fix only.
            isFirstLoc = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
            //animateMapStatus:以动画的方式改变地图状态
            mBaiduMap.animateMapStatus(u);
            LatLng ll = new LatLng(mLantitude,
                    mLongtitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            //地图状态构造器
            builder.target(ll).zoom(19.5f);
            //zoom地图的缩放级别
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));

            //设置反地理编码位置坐标
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(currentLatLng));
        }
    }

    @Override
    public void selectKm(int rbtId, int selectViewId) {
        // The listener is set again on every call, so only the latest one is kept.
        popupMenu.showLocation(rbtId, selectViewId);
        popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void onClick(PopupMenu.MENUITEM id, String title, int itemId) {
                // The tapped item is looked up in RORED_PACKE_KM_MAP; for oneKmLay the view gets
                // the entry built with 0, 1 and "1公里", plus the item id.
                P.setRodPacketKm(RORED_PACKE_KM_MAP.get(id), itemId);
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward geocode results are only logged.
        LogUtils.d("fff");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed or null result returns before the list is touched, so the view keeps its last
        // list.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        } else {
            mInfoList.clear();
            // With no POI list the shared list is left cleared but the view is not told.
            if (reverseGeoCodeResult.getPoiList() != null) {
                List<PoiInfo> dataPoiInfoList = reverseGeoCodeResult.getPoiList();
                for (int i = 0; i < dataPoiInfoList.size(); i++) {
                    PoiInfo poiInfo = dataPoiInfoList.get(i);
                    mInfoList.add(poiInfo);
                }
                P.showRecommendLocation(mInfoList);
            }
        }
    }

    @Override
    public PoiSearch getPoiSearch() {
        return poiSearch;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        mInfoList.clear();
        // With a null POI list the shared list is left empty and the view is not called.
        if (poiInfos != null) {
            mInfoList.addAll(poiInfos);
            P.searchLocation(mInfoList);
        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void confirmRange(LatLng latLng, int range, String selectText, String addressText, int selectViewId, EventBusEntity.RoredPacketKm rodPacketKm) {

        // Range is stored before the switch because convertCallback reads it back when the geocode
        // answers.
        sLocationResultEntity.setRange(range);
        sLocationResultEntity.setSelectText(selectText);
        sLocationResultEntity.setAddressText(addressText);
        sLocationResultEntity.setSelectViewId(selectViewId);
        sLocationResultEntity.setRoredPacketKm(rodPacketKm);

        // Ranges 0 and 3 finish at once; 1 and 2 finish only when the reverse geocode callback
        // arrives; any other value never finishes. Range 3 without a latLng (no fix yet) stays like
        // a failed geocode; 39.9, 116.4 gives latitude text "39.9" and longitude text "116.4".
        switch (range) {
            case 0:
                sLocationResultEntity.setLatitudeText("中国");
                sLocationResultEntity.setLongitudeText("");
                finish();
                break;
            case 1:
            case 2:
                //转码
                locationCAnddressCommon.getGeoCodeResult(convertCallback, latLng);
                break;
            case 3:
                if (latLng == null) {
                    ToastUtil.showCentertoast("找不到该地址");
                    break;
                }
                //直接结束
                sLocationResultEntity.setLatitudeText(String.valueOf(latLng.latitude));
                sLocationResultEntity.setLongitudeText(String.valueOf(latLng.longitude));
                finish();
                break;
        }
    }

    /**
     * Fills the text fields from the reverse geocode using the range saved by confirmRange. For
     * example, range 2 with city A and district B stores A as latitude text and B as longitude
     * text, while range 1 stores A and an empty longitude text.
     */
    private LocationCAnddressCommon.ConvertCallback convertCallback = new LocationCAnddressCommon.ConvertCallback() {
        @Override
        public void getGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void reverseGeoCodeResult(ReverseGeoCodeResult result) {
            // These locals shadow the city and district fields, so they come from the geocoded
            // point and not from the device fix.
            ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
            String city = addressComponent.city;//市
            String district = addressComponent.district;//区
            int range = sLocationResultEntity.getRange();
            switch (range) {
                case 1:
                    sLocationResultEntity.setLatitudeText(city);
                    sLocationResultEntity.setLongitudeText("");
                    break;
                case 2:
                    sLocationResultEntity.setLatitudeText(city);
                    sLocationResultEntity.setLongitudeText(district);
                    break;
            }
            // Runs for any range, including values other than 1 and 2, which post the entity
            // without setting the text fields here.
            finish();
        }
    };


    private static final Map<PopupMenu.MENUITEM, EventBusEntity.RoredPacketKm> initRedPacketKmMap() {
        // Four entries in a map of initial capacity 5; each value holds an index, a number and a
        // label, for example 3, 20 and "20公里" for countrywideKmLay.
        Map<PopupMenu.MENUITEM, EventBusEntity.RoredPacketKm> roredPacketKmMap = new HashMap<PopupMenu.MENUITEM, EventBusEntity.RoredPacketKm>(5);
        roredPacketKmMap.put(PopupMenu.MENUITEM.oneKmLay, new EventBusEntity.RoredPacketKm(0, 1, "1公里"));
        roredPacketKmMap.put(PopupMenu.MENUITEM.areaKmLay, new EventBusEntity.RoredPacketKm(1, 5, "5公里"));
        roredPacketKmMap.put(PopupMenu.MENUITEM.cityKmLay, new EventBusEntity.RoredPacketKm(2, 10, "10公里"));
        roredPacketKmMap.put(PopupMenu.MENUITEM.countrywideKmLay, new EventBusEntity.RoredPacketKm(3, 20, "20公里"));
        return roredPacketKmMap;
    }

    public void finish() {
        // Subscribers receive the shared result entity itself, and the activity closes right after
        // the post.
        EventBus.getDefault().post(sLocationResultEntity);
        P.getActivity().finish();
    }

    @Override
    public void detachView() {
        // A non-empty list is cleared and dropped, while an empty list is kept.
        if (!CollectionUtil.isEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList = null;
        }
        if (convertCallback != null) {
            convertCallback = null;
        }
        if (locationCAnddressCommon != null) {
            locationCAnddressCommon = null;
        }
    }

}

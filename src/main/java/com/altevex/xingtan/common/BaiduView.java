/*
 * Sets up a Baidu map view for the chat screen, tracks the device's latest position, city and
 * district, and turns taps on red-packet markers into a grab dialog. initMap must run first: it
 * binds the map and configures and starts a LocationClient. That client's listener writes each fix
 * into the map's location layer and into the fields that the getters and onMarkerClick read. The
 * first fix sends message 1 to the fragment's baiduMapHandler, creating that handler if it is
 * missing. City is taken once and copied to ConsumerApplication.city; area is refreshed on every
 * fix.
 */
package com.altevex.xingtan.common;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.listener.OnRedPacketDialogClickListener;
import com.altevex.xingtan.main.entity.RedPacketEntity;
import com.altevex.xingtan.main.ui.ChatFragment;
import com.altevex.xingtan.view.dialog.CustomDialog;
import com.altevex.xingtan.view.dialog.RedPacketViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 百度地图基础操作,缩放,移动视角,获取位置信息等
 */

public final class BaiduView implements BaiduMap.OnMarkerClickListener {

    /**
     * Cleared by the first fix, so only that fix notifies the fragment; later fixes from the
     * periodic scan skip the notification.
     */
    private boolean isFirstLoc = true; // 是否首次定位

    private BaiduMap mBaiduMap;
    private ChatFragment chatFragment;
    /**
     * One display entity is shared by every red-packet dialog this instance opens; onDestroy sets
     * it to null.
     */
    private RedPacketEntity entity = new RedPacketEntity("", "", "发了一个红包,立即去抢");

    private String city;
    private String area;

    /**
     * Latitude of the most recent fix; 0 until the first location arrives.
     */
    double mLantitude;

    /**
     * Longitude of the most recent fix; 0 until the first location arrives.
     */
    double mLongtitude;
    /**
     * Null until the first fix; changeBaiduLocation, getLoactionLatLng and the map moves read it.
     */
    LatLng mLoactionLatLng;
    LocationClient mLocationClient;

    public void initMap(final ChatFragment chatFragment, TextureMapView tMapView) {
        this.chatFragment = chatFragment;
        mBaiduMap = tMapView.getMap();
        tMapView.showZoomControls(true);

        // Registered before locating starts, so markers the fragment adds later open the
        // red-packet dialog.
        mBaiduMap.setOnMarkerClickListener(this);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        mBaiduMap.setMyLocationEnabled(true);

        // The client is built on the application context, not the fragment, and initLocation
        // configures it before the listener is registered and start is called.
        mLocationClient = new LocationClient(ConsumerApplication.getInstance());
        initLocation();

        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A null location or an unset map ends the callback without changing any state.
                if (null != location && null != mBaiduMap) {

                    // GPS定位精度参数
                    MyLocationData locData = new MyLocationData.Builder().accuracy(500)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);

                    // 定位图层显示方式
                    MyLocationConfiguration configuration = new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL,
                            true,
                            null);
                    mBaiduMap.setMyLocationConfigeration(configuration);
                    // 获取纬度信息
                    mLantitude = location.getLatitude();
                    // 获取经度信息
                    mLongtitude = location.getLongitude();
                    // 获取所在城市
                    if (TextUtils.isEmpty(city)) {
                        // city is filled only while it is empty, so once a non-empty city is read
                        // it stays fixed for the life of this object even if later fixes report
                        // another city.
                        city = location.getCity();
                        ConsumerApplication.city = city;
                    }
                    // 获取所在区域
                    area = location.getDistrict();
                    // An empty district leaves ConsumerApplication.area unchanged, while the local
                    // area field still takes the empty value; getArea and the marker request can
                    // then see an empty or null area while the application keeps an older one.
                    if (!TextUtils.isEmpty(area)) {
                        if (!area.equals(ConsumerApplication.area)) {
                            ConsumerApplication.area = area;
                        }
                    }

                    mLoactionLatLng = new LatLng(mLantitude, mLongtitude);

                    // Example: with periodic fixes, fix one sends message 1 and every later fix
                    // only refreshes position, city and area.
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        if (chatFragment.baiduMapHandler == null) {
                            chatFragment.baiduMapHandler = chatFragment.initBaiduMapHandler();
                        }
                        // 通知地图首次定位完成
                        chatFragment.baiduMapHandler.sendEmptyMessage(1);
                    }
                }
            }
        });

        // start begins the scan configured in initLocation; requestLocation asks for a fix right
        // away.
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    /**
     * 更改百度地图定位点
     */
    public void changeBaiduLocation(int x, int y, float baiduZoom) {
        // 在缩放的时候设置地图中心不动
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zooms to baiduZoom with the last fix placed at screen point (x, y), then animates the
        // centre back to that same fix, so both steps depend on a fix having arrived.
        builder.target(mLoactionLatLng).zoom(baiduZoom);
        builder.targetScreen(new Point(x, y));
        getBaiduMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 设置动画更改方式
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(getLoactionLatLng());
        // 设置在地图上移动效果
        getBaiduMap().animateMapStatus(u);
    }

    /**
     * 获得BaiduMap实例
     */
    public BaiduMap getBaiduMap() {

        return mBaiduMap;
    }

    /**
     * 获得LocationClient实例
     */
    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * 直接获得city
     */
    public String getCity() {
        return city;
    }

    /**
     * 直接获得所在区域
     */
    public String getArea() {
        return area;
    }

    /**
     * 获得经纬度实例
     */
    public LatLng getLoactionLatLng() {
        return mLoactionLatLng;
    }

    /**
     * 初始化LocationClient
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 可选，默认gcj02，设置返回的定位结果坐标系

        option.setCoorType("bd09ll");

        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        int span = Constant.ApplicationVariable.SPAN;

        // The interval comes from Constant, so the update rate is changed there, not here.
        option.setScanSpan(span);

        // 可选，设置是否需要地址信息，默认不需要

        option.setIsNeedAddress(true);

        // 可选，默认false,设置是否使用gps

        option.setOpenGps(true);

        // 可选，默认false,设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setLocationNotify(true);

        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

        option.setIsNeedLocationDescribe(true);

        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        // 可选，默认false，设置是否开启Gps定位

        option.setOpenGps(true);

        option.SetIgnoreCacheException(false);

        // 可选，默认false
        //模拟定位GPS开关
        option.setEnableSimulateGps(false);
        // The options take effect only once they are set on the client, which initMap does before
        // start.
        mLocationClient.setLocOption(option);
    }

    /**
     * Only markers whose extra bundle holds an "id" open the dialog; every other marker does
     * nothing here. The method returns false in both cases.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        //拿到marker携带的附加信息
        final Bundle bundle = marker.getExtraInfo();
        if (bundle.containsKey("id")) {
            // A new view, holder and dialog are built on the fragment's current activity for each
            // tap.
            Activity currentActivity = chatFragment.getActivity();
            View mRedPacketDialogView = View.inflate(currentActivity, R.layout.view_robred_packet_dialog, null);
            RedPacketViewHolder mRedPacketViewHolder = new RedPacketViewHolder(currentActivity, mRedPacketDialogView);
            final CustomDialog mRedPacketDialog = new CustomDialog(currentActivity, mRedPacketDialogView, R.style.red_packet_dialog_style);
            OnRedPacketDialogClickListener mOnRedPacketDialogClickListener = new OnRedPacketDialogClickListener() {
                @Override
                public void onCloseClick() {
                    dimissDialog();
                }

                @Override
                public void onOpenClick() {
                    // The id, plus the city and area current at the moment Open is tapped, go to
                    // the fragment together with the marker and the dialog.
                    int id = bundle.getInt("id");
                    Map<String, Object> requestArgsMap = new HashMap<>(3);
                    requestArgsMap.put("id", id);
                    requestArgsMap.put("city", city);
                    requestArgsMap.put("area", area);
                    chatFragment.requestRobRedPacketDetails(marker, mRedPacketDialog, requestArgsMap);

                }

                private void dimissDialog() {
                    if (mRedPacketDialog.isShowing()) {
                        mRedPacketDialog.dismiss();
                    }
                }
            };
            mRedPacketViewHolder.setOnRedPacketDialogClickListener(mOnRedPacketDialogClickListener);
            //用户不能通过返回按钮取消
            mRedPacketDialog.setCancelable(false);
            // The same shared entity fills every dialog, so each one shows the same fixed text.
            mRedPacketViewHolder.setData(entity);
            mRedPacketDialog.show();

        }
        return false;
    }

    /**
     * Only clears the references to the entity and the location client; getLocationClient returns
     * null afterwards.
     */
    public void onDestroy() {
        if (entity != null) {
            entity = null;
        }
        if (mLocationClient != null) {
            mLocationClient = null;
        }
    }
}

/*
 * Shows a map-based location picker. The screen has a map, a list of nearby places, a search box
 * that switches the screen to a list of search results, and radio buttons that pick a range level.
 * The presenter created in initView sets up the map and exposes the location client, geocoder and
 * POI search. Its results arrive through the contract's View methods: showRecommendLocation,
 * searchLocation, setDefaultAddress and setRodPacketKm. Tapping a place in either list moves the
 * map marker and stops the location client. The confirm button passes the chosen point, range,
 * label, address and selected view id to presenter.confirmRange. Callers open the screen with
 * start(), using request code SELECT_LOCATION_STATUS.
 */
package com.altevex.xingtan.main.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.SimpleTextWatcher;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.adapter.SelectLocationAdapter;
import com.altevex.xingtan.main.contract.SelectLocationContract;
import com.altevex.xingtan.main.presenter.SelectLocationPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 位置选择界面
 */
public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, SelectLocationContract.View, AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the range level. initView reads it with a default of 1 when the extra
     * is absent.
     */
    public static final String RANGE_KEY = "range";

    /**
     * Intent extra key for the selected view id. initView reads it into selectViewId with a
     * default of 0.
     */
    public static final String SELECT_VIEW_ID = "default_km_index";

    public static final String ADDRESS_TEXT_KEY = "address_text";

    /**
     * Request code that start() passes to startActivityForResult, so the calling activity can
     * match the result to this screen.
     */
    public static final int SELECT_LOCATION_STATUS = 1;
    /**
     * Point picked from either list. It stays null until an item is tapped, and confirm then falls
     * back to presenter.getCurrentLatLng().
     */
    private LatLng latLng;
    /**
     * Range level, set by the radio buttons to 3, 2, 1 or 0 with labels 公里, 全区/县, 全市 and 全国. The
     * initial 3 is overwritten in initView by the intent extra.
     */
    private int range = 3;
    /**
     * Label paired with range. It is set only when a radio button becomes checked, so it can still
     * be null when initBaiduMap receives it.
     */
    private String selectText;
    private String addressText;

    // 地图
    @BindView(R.id.baidu_map_tvw)
    TextureMapView baiduMapTvw;

    /**
     * Map controller returned by presenter.initBaiduMap. onStart, onStop and both item-click paths
     * dereference it, so initView must have run before them.
     */
    BaiduMap mBaiduMap;

    // 推荐位置列表数据
    private ArrayList<PoiInfo> mInfoList = new ArrayList<>(0);
    /**
     * Wraps the mInfoList instance itself, which is why showRecommendLocation refills that list in
     * place instead of replacing it.
     */
    private SelectLocationAdapter selectLocationAdapter;

    // 除搜索之外的所有view容器
    @BindView(R.id.select_location_rlt)
    ViewGroup selectLocationRlt;

    // 搜索控件
    @BindView(R.id.search_edit)
    EditText searchEdit;

    // 搜索linear
    @BindView(R.id.search_line_vw)
    View searchLineVw;


    // 推荐位置
    @BindView(R.id.recommend_area_liv)
    ListView recommendAreaLiv;

    // 当前按钮id
    private int selectViewId;

    // 搜索位置列表
    @BindView(R.id.search_area_liv)
    ListView searchAreaLiv;

    // 完成/取消按钮
    @BindView(R.id.finish_current_tv)
    TextView finishCurrentTv;

    @BindView(R.id.location_rgp)
    RadioGroup locationRgp;

    /**
     * True while the search results are showing. It makes afterTextChanged switch layouts and
     * rebind the finish button only on the first non-empty edit, and changeListener sets it back
     * to false.
     */
    private boolean runningFlag = false;

    private SelectLocationContract.Presenter presenter;

    /**
     * Search results, wrapped by reference in searchLocationAdapter and refilled in place by
     * searchLocation.
     */
    private ArrayList<PoiInfo> searchInfoList = new ArrayList<>(0);

    private SelectLocationAdapter searchLocationAdapter;

    /**
     * Supplied by the presenter through setRodPacketKm and passed unchanged to confirmRange.
     */
    private EventBusEntity.RoredPacketKm rodPacketKm;



    /**
     * The context must be a BaseActivity so that the result comes back to it under
     * SELECT_LOCATION_STATUS.
     */
    public static void start(BaseActivity context, int range, int selectViewId) {
        Intent intent = new Intent(context,SelectLocationActivity.class);
        intent.putExtra(RANGE_KEY, range);
        intent.putExtra(SELECT_VIEW_ID, selectViewId);
        context.startActivityForResult(intent, SELECT_LOCATION_STATUS);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_robred_packet_location;
    }

    @Override
    protected int getAppBarLayoutResId() {
        return -1;
    }

    @Override
    protected void initView() {
        // The presenter is created and given this view first, because checkLocation, initBaiduMap
        // and every listener go through it.
        presenter = new SelectLocationPresenter<>();
        presenter.init(this);

        selectLocationAdapter = new SelectLocationAdapter(mContext, mInfoList);
        recommendAreaLiv.setAdapter(selectLocationAdapter);

        searchLocationAdapter = new SelectLocationAdapter(mContext, searchInfoList);
        searchAreaLiv.setAdapter(searchLocationAdapter);

        // The intent value replaces the field default before checkLocation runs. If the extra is
        // missing, the level is 1.
        range = getIntent().getIntExtra(RANGE_KEY, 1);
        presenter.checkLocation(range,locationRgp);
        mBaiduMap = presenter.initBaiduMap(baiduMapTvw, selectText);
        // setRodPacketKm can overwrite this value later with the checkedId the presenter reports.
        selectViewId = getIntent().getIntExtra(SELECT_VIEW_ID, 0);


    }

    @Override
    protected void initListener() {
        recommendAreaLiv.setOnItemClickListener(this);
        // Tapping a search result first runs changeListener to leave search mode. It then centres
        // the marker and map on the place, stops the location client and starts a reverse geocode
        // for the point. Unlike the recommend list, this path does not set addressText.
        searchAreaLiv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                changeListener.onClick(view);
                PoiInfo poiinfo = (PoiInfo) searchLocationAdapter.getItem(position);
                latLng = poiinfo.location;
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(latLng.latitude)
                        .longitude(latLng.longitude)
                        .build();
                mBaiduMap.setMyLocationData(locData);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(latLng);
                mBaiduMap.animateMapStatus(u);
                presenter.getLocationClient().stop();
                presenter.getmGeoCoder().reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));

            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // Empty text does nothing, so clearing the box leaves search mode on until cancel
                // is tapped.
                if (!TextUtils.isEmpty(inputText)) {
                    if (!runningFlag) {
                        visibleButton(View.GONE);
                        runningFlag = true;
                        // On entering search mode, the finish button's onClick binding is replaced
                        // with changeListener, so the button acts as cancel instead of closing the
                        // screen.
                        finishCurrentTv.setOnClickListener(null);
                        finishCurrentTv.setOnClickListener(changeListener);
                    }
                    // Each non-empty edit sends a new search for page 0 within
                    // presenter.getCity(). The results come back through searchLocation.
                    presenter.getPoiSearch().searchInCity((new PoiCitySearchOption())
                            .city(presenter.getCity())
                            .keyword(inputText)
                            .pageNum(0));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 开启定位
        if (!presenter.getLocationClient().isStarted()) {
            presenter.getLocationClient().start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the lifecycle passed on to it: onResume here and onDestroy in
        // onDestroy.
        baiduMapTvw.onResume();
    }

    @Override
    @OnClick({R.id.finish_current_tv, R.id.select_location_clt, R.id.confim_tv, R.id.one_km_rbn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_current_tv:
                finish();
                break;
            case R.id.select_location_clt:
                SoftInputUtil.hideKeyboard(this);
                break;
            case R.id.confim_tv:
                // 确认的时候如果为空，就默认为当前位置
                if (latLng == null) {
                    latLng = presenter.getCurrentLatLng();
                }
                presenter.confirmRange(latLng,range,selectText,addressText,selectViewId,rodPacketKm);
                break;
            // one_km_rbn is bound for both clicks and check changes. A check change fires only
            // when the state flips, so tapping this button while it is already checked still
            // reaches presenter.selectKm through this click path.
            case R.id.one_km_rbn:
                presenter.selectKm(R.id.one_km_rbn,selectViewId);
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.one_km_rbn, R.id.area_km_rbn, R.id.city_km_rbn, R.id.countrywide_km_rbn})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {
        // Unchecked events from the button losing selection are ignored, so range and selectText
        // always follow the newly checked button.
        if (checked) {
            switch (button.getId()) {
                case R.id.one_km_rbn:
                    range = 3;
                    selectText = "公里";
                    break;
                case R.id.area_km_rbn:
                    range = 2;
                    selectText = "全区/县";
                    break;
                case R.id.city_km_rbn:
                    range = 1;
                    selectText = "全市";
                    break;
                case R.id.countrywide_km_rbn:
                    range = 0;
                    selectText = "全国";
                    break;
                default:
                    break;
            }
        }
    }


    // 当取消按钮重新恢复
    private View.OnClickListener changeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancelling search hides the keyboard, clears runningFlag and restores the map views.
            // It then rebinds finish to a plain finish(), so the next tap closes the screen.
            SoftInputUtil.hideSoftInput(mContext, searchEdit);

            runningFlag = false;
            visibleButton(View.VISIBLE);
            finishCurrentTv.setOnClickListener(null);
            finishCurrentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    };

    /**
     * 附近成功推荐位置
     */
    @Override
    public void showRecommendLocation(List<PoiInfo> list) {
        // The list is cleared and refilled in place because both adapters hold these list
        // instances. The checked position is reset to 0 for the new results.
        mInfoList.clear();
        mInfoList.addAll(list);
        if (selectLocationAdapter != null) {
            selectLocationAdapter.setCheckedId(0);
            selectLocationAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void searchLocation(List<PoiInfo> list) {
        searchInfoList.clear();
        searchInfoList.addAll(list);
        if(searchLocationAdapter != null){
            searchLocationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDefaultAddress(String addressText) {
        // This is the address confirm uses until a recommend-list tap replaces it with that
        // place's address.
        this.addressText = addressText;
    }

    @Override
    public void setRodPacketKm(EventBusEntity.RoredPacketKm rodPacketKm,int checkedId) {
        this.rodPacketKm = rodPacketKm;
        this.selectViewId = checkedId;
    }

    /**
     * 选中的位置
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a recommended place moves the marker and map to it and stops the location
        // client. It also stores the place's address, marks the position as checked in the adapter
        // and shows the address as the search box hint.
        PoiInfo poiinfo = (PoiInfo) selectLocationAdapter.getItem(position);
        latLng = poiinfo.location;
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        mBaiduMap.setMyLocationData(locData);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(latLng);
        mBaiduMap.animateMapStatus(u);
        presenter.getLocationClient().stop();
        this.addressText = poiinfo.address;
        selectLocationAdapter.setCheckedId(position);
        selectLocationAdapter.notifyDataSetChanged();
        selectLocationAdapter.notifyDataSetInvalidated();
        searchEdit.setHint(addressText);

    }


    /**
     * 根据visible显示隐藏其余组件，也用于搜索状态切换
     *
     * @param visible
     */
    private void visibleButton(int visible) {
        // Both branches apply the given value to the map, recommend list, controls container and
        // search line, and give the search list the opposite state. For example, View.GONE hides
        // those four and shows search results, while View.VISIBLE shows them and hides search
        // results.
        if (View.GONE == visible) {
            baiduMapTvw.setVisibility(visible);
            recommendAreaLiv.setVisibility(visible);
            selectLocationRlt.setVisibility(visible);
            searchLineVw.setVisibility(visible);
            searchAreaLiv.setVisibility(View.VISIBLE);
        } else {
            baiduMapTvw.setVisibility(visible);
            recommendAreaLiv.setVisibility(visible);
            selectLocationRlt.setVisibility(visible);
            searchLineVw.setVisibility(visible);
            searchAreaLiv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // The location layer is turned off and the client stopped while the screen is hidden.
        // onStart turns both back on.
        super.onStop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        presenter.getLocationClient().stop();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The map view is released and the presenter detached. Each list is cleared and set to
        // null only when it is non-empty.
        super.onDestroy();
        if (baiduMapTvw != null) {
            baiduMapTvw.onDestroy();
            baiduMapTvw = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (!CollectionUtil.isEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList = null;
        }
        if (selectLocationAdapter != null) {
            selectLocationAdapter = null;
        }

        if (changeListener != null) {
            changeListener = null;
        }

        if (!CollectionUtil.isEmpty(searchInfoList)) {
            searchInfoList.clear();
            searchInfoList = null;
        }

        if (searchLocationAdapter != null) {
            searchLocationAdapter = null;
        }
    }

}

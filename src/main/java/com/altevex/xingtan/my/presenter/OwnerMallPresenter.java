/*
 * Drives a territory-mall screen through three server requests and a local grid. The requests
 * fetch a leader store's details for a city, start a purchase (buyTerritoryByPenny) and complete
 * the leader upgrade (turnIntoLeader). Each request shares the model and view set up in init, and
 * each response is parsed into an entity. The entity goes to the view when
 * OtherUtil.checkRequestStatus accepts it, and its message is shown as a toast when it does not.
 * The purchase leaves the loading indicator showing on success, and turnIntoLeader hides it. On a
 * completed upgrade the presenter closes the payment screens and opens a pull-to-refresh list
 * configured by HaveDomainCallback.
 */
package com.altevex.xingtan.my.presenter;

import android.widget.GridView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.common.pullrefresh.PullToRefreshActivity;
import com.altevex.xingtan.my.adapter.HotCityAdapter;
import com.altevex.xingtan.my.contract.OwnerMallContract;
import com.altevex.xingtan.my.entity.LeaderStoreEntity;
import com.altevex.xingtan.my.model.OwnerMallModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerMallPresenter<P extends OwnerMallContract.View> implements OwnerMallContract.Presenter {

    /**
     * Created fresh in init and dropped by detachView, so the request methods work only between
     * those two calls.
     */
    private OwnerMallContract.Model model;

    /**
     * The BaseView from init, cast unchecked to P; the callbacks use it both for screen updates
     * and for the activity that owns the loading indicator.
     */
    private P mView;

    @Override
    public void init(BaseView view) {
        this.mView = (P) view;
        this.model = new OwnerMallModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    @Override
    public void leaderStoreDetails(Map<String, Object> requestArgsMap, final ServiceDataEntity.CityEntity.ObjBean cityEntity) {
        mView.getActivity().showLoading();
        model.leaderStoreDetails(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                mView.getActivity().hideLoading();
                String jsonStr = result.getMessage();
                LeaderStoreEntity leaderStoreEntity = FastJsonUtil.fromBean(jsonStr, LeaderStoreEntity.class);
                if (OtherUtil.checkRequestStatus(leaderStoreEntity)) {
                    mView.showLeaderStore(leaderStoreEntity,cityEntity);
                } else {
                    ToastUtil.showCentertoast(leaderStoreEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void buyTerritoryByPenny(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        model.buyTerritoryByPenny(requestArgsMap,new BaseIRequestCallback(){
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String jsonStr = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(jsonStr, BaseEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    mView.turnIntoLeader(baseEntity.getMsg());
                } else {
                    mView.getActivity().hideLoading();
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void turnIntoLeader(Map<String, Object> requestArgsMap) {
        model.turnIntoLeader(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                mView.getActivity().hideLoading();
                String jsonStr = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(jsonStr, BaseEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    ToastUtil.showCentertoast("购买成功");
                    // Finishes the payment order activity through AppManager and then this screen,
                    // so back navigation does not return to the paid order. finish() only requests
                    // the close, so the activity still serves as the context for the start call
                    // that follows.
                    AppManager.getAppManager().finishActivity(PayOrderActivity.class);
                    mView.getActivity().finish();
                    PullToRefreshActivity.start(mView.getActivity(),new HaveDomainCallback());
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * Supplies the request settings that PullToRefreshActivity uses to load its list. It is an
     * inner class, so each instance keeps a reference to this presenter.
     */
    public class HaveDomainCallback implements PullToRefreshActivity.CallBack{

        @Override
        public Map<String, Object> getRequestArgsMap() {
            // Asks for the first page of 10 rows, sorted by update_time descending; the map holds
            // exactly four entries.
            Map<String, Object> requestArgsMap = new HashMap<>(4);
            requestArgsMap.put("pageNo", 1);
            requestArgsMap.put("pageSize", 10);
            requestArgsMap.put("orderBy", "update_time");
            requestArgsMap.put("order", "desc");
            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "territory/getMyTerritoryInfoList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            return 3;
        }

        @Override
        public String getTitle() {
            return "拥有的领土";
        }
    }

    @Override
    public HotCityAdapter initHotData(GridView hotGrw) {
        // Copies the application-wide hot city list into a new ArrayList, so the adapter never
        // holds the shared list itself; a null obj gives an empty grid.
        List<ServiceDataEntity.CityEntity.ObjBean> hotCityList = new ArrayList<>(ConsumerApplication.HOT_CITY_OBJBEAN.getObj() == null ? new ArrayList<ServiceDataEntity.CityEntity.ObjBean>() : ConsumerApplication.HOT_CITY_OBJBEAN.getObj());
        HotCityAdapter hotCityAdapter = new HotCityAdapter(mView.getActivity(), hotCityList);
        hotGrw.setAdapter(hotCityAdapter);
        return hotCityAdapter;
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }
}

/*
 * Declares the view, model and presenter roles for a screen that loads a leader store for a chosen
 * city or area, turns the user into a leader and buys territory. Each of the three presenter
 * requests takes a request map, and its model counterpart adds an IRequestCallback for the result.
 */
package com.altevex.xingtan.my.contract;

import android.widget.GridView;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.adapter.HotCityAdapter;
import com.altevex.xingtan.my.entity.LeaderStoreEntity;

import java.util.Map;

public interface OwnerMallContract {
    interface View extends BaseView {
        void turnIntoLeader(String message);
        /**
         * Takes the same city bean type that leaderStoreDetails accepts, so the presenter can hand
         * it back along with the store data.
         */
        void showLeaderStore(LeaderStoreEntity leaderStoreEntity, ServiceDataEntity.CityEntity.ObjBean objBean);

        /**
         * Takes an EventBusEntity.SelectAreaEntity, so an area selection delivered as an event can
         * start a new store request from the view.
         */
        void requestLeaderStore(EventBusEntity.SelectAreaEntity selectAreaEntity);
    }

    interface Model extends BaseModel {
        void leaderStoreDetails(Map<String, Object> objectMap, IRequestCallback iRequestCallback);

        void turnIntoLeader(Map<String, Object> objectMap, IRequestCallback iRequestCallback);

        void buyTerritoryByPenny(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns a HotCityAdapter built for the given GridView, so the caller keeps the adapter.
         */
        HotCityAdapter initHotData(GridView tabGv);

        /**
         * Unlike the model call, this one also takes the city bean, which the view needs again in
         * showLeaderStore.
         */
        void leaderStoreDetails(Map<String, Object> objectMap,ServiceDataEntity.CityEntity.ObjBean objBean);

        void turnIntoLeader(Map<String, Object> objectMap);

        void buyTerritoryByPenny(Map<String, Object> objectMap);
    }
}

/*
 * Declares the view, model and presenter roles for a diamond balance and history screen. The
 * presenter's getDiamondTotalAmount takes only the request map, while the model's version adds an
 * IRequestCallback and returns void, so the model reports its result through the callback;
 * showDiamondsInfo is where the view receives the amount.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.DiamondsHistroyInfoEntity;
import com.altevex.xingtan.my.entity.MyDiamondsEntity;

import java.util.Map;

/**
 * 我的钻石
 */
public interface MyDiamondsContract {
    //内部接口--View  作用：显示数据
    interface View extends BaseView {
        /**
         * Takes a page number and a page size, so the list is requested one page at a time.
         */
        void loadDiamondList(int pageNum, int pageSize);

        void showDiamondHistoryInfo(DiamondsHistroyInfoEntity diamondsHistroyInfoEntity);

        //显示钻石数量
        void showDiamondsInfo( MyDiamondsEntity orderInfoEntity);
    }

    //内部接口--Model  作用：执行耗时  数据初始化
    interface Model extends BaseModel {
        //获取钻石数量
        void getDiamondTotalAmount(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
    }

    //内部接口--Presenter  作用：连接 activity
    interface Presenter extends BasePresenter {
        //获取钻石数量
        void getDiamondTotalAmount(Map<String, Object> objectMap);
    }
}

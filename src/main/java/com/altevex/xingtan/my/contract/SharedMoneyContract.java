package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.SharedMoneyEntity;
import com.altevex.xingtan.my.entity.SharedMoneyHistroyEntity;

import java.util.Map;

/**
 * 获取分享分红
 */
public interface SharedMoneyContract {
    //内部接口--View  作用：显示数据
    interface View extends BaseView {

        //显示分享分红
        void showMoney(SharedMoneyEntity.ObjBean sharedMoneyEntity);
        //显示领取钻石结果
        void acquireDiamondBonus();

        //显示分享分红历史
        void showSharedMoneyHistroy(SharedMoneyHistroyEntity.ObjBean sharedMoneyHistroyEntity);

    }

    //内部接口--Model  作用：执行耗时  数据初始化
    interface Model extends BaseModel {
        //获取分享分红总额
        void getDividendTotal(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
        //分享分红领取
        void acquireDiamondBonus(Map<String, Object> objectMap, IRequestCallback iRequestCallback);

        //钻石规则说明
        void getFeedbackExplain(IRequestCallback iRequestCallback);
    }

    //内部接口--Presenter  作用：连接 activity
    interface Presenter extends BasePresenter {
        //获取分享分红总额
        void getDividendTotal(Map<String, Object> objectMap);
        //分享分红领取
        void acquireDiamondBonus(Map<String, Object> objectMap);

        //钻石规则说明
        void getFeedbackExplain();

    }
}

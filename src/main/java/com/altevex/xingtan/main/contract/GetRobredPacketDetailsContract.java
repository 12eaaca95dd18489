/*
 * Declares the roles for showing the details of a claimed red packet. Only the view adds a method,
 * which takes the entity's ObjBean; presenter and model rely on their base interfaces.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.entity.GetRobRedPacketDetailsEntity;

/**
 * 进入抢红包的类
 */
public interface GetRobredPacketDetailsContract {

    interface View extends BaseView {
        /**
         * 显示领取红包的详情
         * @param objBean
         */
        void showDetails( GetRobRedPacketDetailsEntity.ObjBean objBean);
    }


    interface Presenter extends BasePresenter {

    }

    interface Model extends BaseModel {

    }
}

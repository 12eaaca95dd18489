/*
 * Declares view, model and presenter roles on top of the BaseFView nested interfaces; only the
 * view adds a method, receiving one MyVipFollowerEntity.ObjBean.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseFView;
import com.altevex.xingtan.my.entity.MyVipFollowerEntity;

public interface MyVipFollowerContract {
    interface View extends BaseFView.View {
        void showFollowerContent(MyVipFollowerEntity.ObjBean objBean);
    }

    interface Model extends BaseFView.Model {
    }

    interface Presenter extends BaseFView.Presenter {
    }
}

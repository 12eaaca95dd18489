/*
 * Declares view, model and presenter roles on top of the BaseFView nested interfaces; only the
 * view adds a method, receiving one MyVipProceedsEntity.ObjBean.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseFView;
import com.altevex.xingtan.my.entity.MyVipProceedsEntity;

public interface MyVipProceedsContract {
    interface View extends BaseFView.View {
        void showProceedsContent(MyVipProceedsEntity.ObjBean objBean);
    }

    interface Model extends BaseFView.Model {
    }

    interface Presenter extends BaseFView.Presenter {
    }
}

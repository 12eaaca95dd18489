/*
 * Declares the main screen's roles. The presenter shows the push red-packet dialog and switches
 * fragments by index, while view and model add nothing to their base interfaces.
 */
package com.altevex.xingtan.main.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface MainContract {
    interface Presenter extends BasePresenter {
        /**
         * 显示推送红包dialog
          */
        void showPushDialog();

        /**
         * 加载选择的Fragment
         * @param selectIndex 选择的Index
         */
        void loadSelectFragment(int selectIndex);
    }

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }
}

/*
 * Declares the view, model and presenter roles for an app settings screen; the presenter logs out
 * and shows a clear-cache dialog, each given a Context.
 */
package com.altevex.xingtan.my.contract;

import android.content.Context;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface SettingApplicationContract {
    interface View extends BaseView {
        /**
         * The view refreshes its cache image after the cache changes.
         */
        void freshenCacheImg();
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
        void quitLogin(Context context);
        void showClearCacheDialog(Context context);
    }
}

/*
 * Declares the view, model and presenter roles for a screen whose presenter sets up a WebView and
 * whose view receives a content string.
 */
package com.altevex.xingtan.my.contract;

import android.webkit.WebView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface BecomeVipContract {
    interface View extends BaseView {
        void summaryContentWv(String content);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
        /**
         * The WebView comes in as an argument, so the caller must create it first.
         */
        void initWebView(WebView webView);
    }
}

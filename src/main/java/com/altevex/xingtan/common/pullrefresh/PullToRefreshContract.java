/*
 * Declares the view, presenter and model roles of the paged list screen: the view takes response
 * JSON through showHistroy, and the presenter is attached with init and detached with detachView.
 * The presenter sends list and return-domain requests, and the model performs them, reporting
 * through an IRequestCallback.
 */
package com.altevex.xingtan.common.pullrefresh;

import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.HaveDomainEntity;

import java.util.Map;

public interface PullToRefreshContract {
  interface View extends BaseView {
    void showHistroy(String jsonText);
  }

  interface Presenter {
    void init(BaseView baseView);
    void detachView();

    void request(String url, Map<String, Object> argsMap, boolean isGet);

    void returnDomain(String rentId, HaveDomainEntity.ObjBean.RecordsBean haveDomainBean,
                      TextView textView);
  }


  interface Model {

    void request(String url, Map<String, Object> argsMap, IRequestCallback requestCallBack, boolean isGet);

    void getRetrunDomainToast(Map<String, Object>requestArgsMap, IRequestCallback requestCallback);

    void returnDomain(Map<String, Object> requestArgsMap, IRequestCallback requestCallback);
  }
}

/*
 * A presenter with no behaviour: init, request and detachView have empty bodies, so the wallet
 * page gets nothing from it and it keeps no reference to the view.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.contract.MyPurseContract;

import java.util.Map;

/**
 * 我的钱包
 */

public class MyPursePresenter<P extends MyPurseContract.View> implements MyPurseContract.Presenter {
    @Override
    public void init(BaseView P) {

    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    @Override
    public void detachView() {

    }
}

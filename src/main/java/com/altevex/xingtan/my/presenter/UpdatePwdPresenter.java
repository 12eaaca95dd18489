/*
 * Runs the password-change request. The presenter is its own BaseIRequestCallback, so request
 * hands this to the model and the reply arrives in onSuccessful. A success status shows a
 * confirmation toast and finishes the activity without returning a result; any other status shows
 * the server's msg.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.UpdatePwdContract;
import com.altevex.xingtan.my.model.UpdatePwdModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class UpdatePwdPresenter<P extends UpdatePwdContract.View> extends BaseIRequestCallback implements UpdatePwdContract.Presenter {

    private P P;
    private UpdatePwdContract.Model model;

    @Override
    public void init(BaseView view) {
        P = (P) view;
        model = new UpdatePwdModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap, this);
    }

    @Override
    public void detachView() {
        if(model != null)
            model = null;
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {

        String message = result.getMessage();

        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

        // Unlike the other edit screens, no Intent or result code is set before finish.
        if(OtherUtil.checkRequestStatus(baseEntity)) {
            ToastUtil.showCentertoast("密码已修改");
            P.getActivity().finish();
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }

    }
}

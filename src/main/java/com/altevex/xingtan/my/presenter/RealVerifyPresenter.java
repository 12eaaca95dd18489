/*
 * Runs a real-name verification screen through four steps. It loads the current verification data,
 * submits the form, picks an ID card photo source and fetches an upload token for Qiniu cloud
 * storage. The load started by request is answered by this presenter's own onSuccessful.
 * Submission and the token fetch each use an anonymous callback. Empty or unparsable replies to
 * those two callbacks go to onNetworkError with 500, and rejected replies toast the server
 * message.
 */
package com.altevex.xingtan.my.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.RealVerifyContract;
import com.altevex.xingtan.my.entity.AuthenticationEntity;
import com.altevex.xingtan.my.entity.QiniuEntity;
import com.altevex.xingtan.my.entity.RealVerifyEntity;
import com.altevex.xingtan.my.model.RealVerifyModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.ActionSheetDialog;

import java.util.Map;

public class RealVerifyPresenter<P extends RealVerifyContract.View> extends BaseIRequestCallback implements RealVerifyContract.Presenter {

    private RealVerifyContract.Model model;

    private P mView;

    @Override
    public void init(BaseView view) {
        // Both the model and the view are set only here; every other method assumes init has run.
        model = new RealVerifyModel();
        mView = (P) view;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        // Passes this presenter as the callback, so the reply lands in onSuccessful below.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        hideLoading();
        String jsonStr = result.getMessage();
        RealVerifyEntity realVerifyEntity = OtherUtil.jsonConvertEntity(jsonStr, RealVerifyEntity.class);
        if (OtherUtil.checkRequestStatus(realVerifyEntity)) {
            mView.showRealVerifyContent(realVerifyEntity);
        } else {
            ToastUtil.showCentertoast(realVerifyEntity.getMsg());
        }
    }

    @Override
    public void saveAuthentication(Map<String, Object> requestArgsMap) {
        model.saveAuthentication(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String jsonStr = result.getMessage();
                AuthenticationEntity authenticationEntity = OtherUtil.jsonConvertEntity(jsonStr, AuthenticationEntity.class);
                if (authenticationEntity == null) {
                    onNetworkError(jsonStr, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(authenticationEntity)) {
                    SoftInputUtil.hideKeyboard(mView.getActivity());
                    ToastUtil.showCentertoast("已提交实名认证,待审核");
                    mView.getActivity().finish();
                } else {
                    ToastUtil.showCentertoast(authenticationEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void showIdCardPicture() {
        new ActionSheetDialog(mView.getActivity())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("打开相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mView.autoObtainCameraPermission();
                    }
                })
                .addSheetItem("打开相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mView.autoObtainStoragePermission();
                    }
                })
                .show();
    }

    @Override
    public void getQiniuToken(Map<String, Object> requestArgsMap) {
        model.getQiniuToken(new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String jsonStr = result.getMessage();
                // An empty body is treated as a network error before parsing, so fromBean only
                // ever sees non-empty text.
                if (TextUtils.isEmpty(jsonStr)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    QiniuEntity qiniuEntity = FastJsonUtil.fromBean(jsonStr, QiniuEntity.class);
                    // Uses the two-argument status check on the success flag and the status code.
                    // On success the msg field carries the token, which goes to the view without
                    // hiding the loading indicator.
                    if (qiniuEntity != null && OtherUtil.checkRequestStatus(qiniuEntity.getSuccess(), qiniuEntity.getStatus())) {
                        //获取七牛token值
                        mView.setQiniuToken(qiniuEntity.getMsg());
                    } else {
                        // Loading is hidden on every failure, but a toast appears only when the
                        // body parsed, since an unparsed reply has no message.
                        mView.getActivity().hideLoading();
                        if (qiniuEntity != null) {
                            ToastUtil.showCentertoast(qiniuEntity.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }
}

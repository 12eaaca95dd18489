/*
 * Base network callback that closes the current screen's loading dialog on any failure and turns
 * errors into toasts, leaving success handling to subclasses. An empty error message counts as a
 * network error and shows the generic network string. Any other message is parsed as JSON into
 * BaseEntity, and its msg, if present, is shown.
 */
package com.altevex.xingtan.common.base;

import android.app.Activity;
import android.text.TextUtils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 * BaseIRequestCallback 网络请求的回调
 */
public abstract class BaseIRequestCallback<T> implements IRequestCallback {

    /**
     * 成功回调
     *
     * @param result result
     */
    @Override
    public abstract void onSuccessful(NetworkOKResult result);

    /**
     * 失败回调(错误信息为空时按网络错误处理)
     *
     * @param errMsg       errMsg
     * @param errCode      errCode
     */
    @Override
    public void onFailure(String errMsg, int errCode) {

        hideLoading();
        if (TextUtils.isEmpty(errMsg)) {
            onNetworkError(errMsg, errCode);
        } else {
            // If parsing gives null or an entity without msg, no toast appears.
            BaseEntity baseEntity = FastJsonUtil.fromBean(errMsg, BaseEntity.class);
            if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getMsg())) {
                ToastUtil.showCentertoast(baseEntity.getMsg());
            }
        }

    }

    /**
     * 网络错误回调
     *
     * @param errMsg  errMsg
     * @param errCode errCode
     */
    @Override
    public void onNetworkError(String errMsg, int errCode) {
        hideLoading();
        ToastUtil.showCentertoast(R.string.network_error);
    }

    /**
     * 隐藏等待框
     */
    protected void hideLoading() {
        Activity activity = AppManager.getAppManager().currentActivity();
        // Returns early when the top activity is not a BaseActivity or is finishing, so only a
        // live BaseActivity's dialog is touched.
        if (!(activity instanceof BaseActivity) ||
                activity.isFinishing()) {
            return;
        }
        ((BaseActivity) activity).hideLoading();
    }
}

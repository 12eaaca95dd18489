/*
 * Posts the validation parameters to the validate URL in the background, then finishes the captcha
 * dialog and registers a callback that posts an empty GeetestBean on the EventBus when the reply
 * passes checkRequestStatus. An empty parameter map, an empty reply or a rejected reply closes the
 * dialog instead.
 */
package com.altevex.xingtan.common.geetest;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.HttpUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RequestAPI2 extends AsyncTask<String, Void, String> {
    private Map<String, Object> validateParams;
    private GT3GeetestUtilsBind gt3GeetestUtils;

    public RequestAPI2(GT3GeetestUtilsBind gt3GeetestUtils, Map<String, Object> validateParams) {
        this.gt3GeetestUtils = gt3GeetestUtils;
        this.validateParams = validateParams;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        // Skipping the request returns the empty string, which onPostExecute treats like an empty
        // reply.
        if (CollectionUtil.isEmpty(validateParams)) {
            return "";
        }

        String validateArgsText = FastJsonUtil.BeanToJson(validateParams);
        result = HttpUtils.requestPost(Constant.RequestArgs.GEETEST_VALIDATE_URL, validateArgsText);
        ToastUtil.showCentertoast(validateArgsText);

        try {
            // Holds the result back about 1.5 seconds before onPostExecute runs.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            BaseEntity baseEntity = FastJsonUtil.fromBean(result, BaseEntity.class);
            // Unlike the flow in RequestAPI1, the posted event carries no vcode, and finish is
            // called before the callback is set.
            if (OtherUtil.checkRequestStatus(baseEntity)) {
                gt3GeetestUtils.gt3TestFinish();
                gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                    @Override
                    public void onCallBack() {
                        EventBusEntity.GeetestBean geetestBean = new EventBusEntity.GeetestBean();
                        EventBus.getDefault().post(geetestBean);
                    }
                });
            } else {
                gt3GeetestUtils.gt3TestClose();
            }
        } else {
            gt3GeetestUtils.gt3TestClose();
        }
    }
}

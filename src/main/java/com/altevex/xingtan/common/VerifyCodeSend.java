/*
 * Requests a phone verification code from the server and reports the outcome with toasts. send
 * checks the number, builds a JSON body from a shared argument map, shows the activity's loading
 * indicator and posts the request with this object as the callback. Each of the three callbacks
 * hides the indicator again.
 */
package com.altevex.xingtan.common;

import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.MobileInfoUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public final class VerifyCodeSend implements IRequestCallback {
	/**
	 * Copied as is into the request's type field.
	 */
	private String					type;
	private BaseActivity activity;

	public VerifyCodeSend(BaseActivity activity,String type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * 发送手机验证码
	 * @param tel 手机号码
	 */
	public boolean send(String tel) {
		// A number that fails the mobile pattern returns false before any request is sent, so
		// callers can tell whether a send started.
		if(!RegexUtil.isMobileNumber(tel)){
			ToastUtil.showCentertoast(R.string.input_proper_pnumber);
			return false;
		}else{
			Map<String,Object> requestParams = Constant.RequestArgs.REQUEST_ARGS_MAP;
			// The argument map is a shared object in Constant, so it is emptied first to keep
			// earlier entries out of this body.
			requestParams.clear();
			requestParams.put("areaCode", "86");
			requestParams.put("mobile", tel);
			requestParams.put("imei", MobileInfoUtil.getIMEI(activity));
			requestParams.put("ip", OtherUtil.checkEmptyDefault(MobileInfoUtil.getIP(activity)));
			requestParams.put("os", "androidNG13567");
			requestParams.put("type", type);
			String requestText = FastJsonUtil.BeanToJson(requestParams);
			activity.showLoading();
			// The map can be emptied again here because the JSON text was already built from it.
			requestParams.clear();
			SJJNetworkProxy.getInstance().post(Constant.RequestArgs.PHONE_NUMBER_URL,null, requestText, this);
			return true;
		}
	}

	@Override
	public void onSuccessful(NetworkOKResult result) {
		activity.hideLoading();
		String data = result.getMessage();
		BaseEntity baseEntity = FastJsonUtil.fromBean(data, BaseEntity.class);
		// A reply that does not parse is treated as a network error, as in onFailure.
		if (baseEntity == null) {
			onNetworkError(data, 500);
			return;
		}
		// Success needs both the parsed success flag and the status to pass checkRequestStatus;
		// any other parsed reply shows the failure toast.
		if (OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())) {
			ToastUtil.showCentertoast("发送成功");
		} else {
			ToastUtil.showCentertoast("发送失败");
		}

	}

	@Override
	public void onFailure(String message, int statusCode) {
		activity.hideLoading();
		// An empty failure body, or one that does not parse, is treated as a network error.
		// Otherwise the server's msg is shown.
		if(TextUtils.isEmpty(message)){
			onNetworkError(message, statusCode);
		}else{
			BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
			if(baseEntity == null){
				onNetworkError(message, statusCode);
			}else{
				ToastUtil.showCentertoast(baseEntity.getMsg());
			}
		}
	}

	@Override
	public void onNetworkError(String message, int statusCode) {
		activity.hideLoading();
		ToastUtil.showCentertoast(R.string.network_error);
	}
}

package com.altevex.xingtan.common.network;

import com.altevex.xingtan.common.network.entity.NetworkOKResult;

/**
 * Request outcome hooks; server failures and network failures arrive separately, each with a
 * message and code.
 */
public interface IRequestCallback {
	/**
	 * 请求成功回调
	 * 
	 */
	void onSuccessful(NetworkOKResult result);

	/**
	 * 请求失败回调
	 * 
	 * @param errorMessage
	 *            错误信息
	 * @param errorCode
	 *            错误码
	 */
	void onFailure(String errorMessage, int errorCode);

	/**
	 * 网络异常回调
	 * 
	 * @param errorMessage
	 *            错误信息
	 * @param errorCode
	 *            错误码
	 */
	void onNetworkError(String errorMessage, int errorCode);

}

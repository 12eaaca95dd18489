package com.altevex.xingtan.common.network;

import java.io.File;
import java.util.Map;

/**
 * 网络代理统筹规划接口
 * <p>
 * Support:Get/Post Request
 *
 */
public interface ISJJNetworkProxy {

	/**
	 * Add headers
	 */
	ISJJNetworkProxy addHeader(String key, String value);

	/**
	 * Add query params
	 */
	ISJJNetworkProxy addQueryParam(String key, String value);

	/**
	 * Mark the url as already encoded, so it is not encoded again.
	 *
	 * @param encode true if already encoded, otherwise false
	 */
	ISJJNetworkProxy alreadyEncode(boolean encode);

	/**
	 * Set max age
	 */
	ISJJNetworkProxy setMaxAge(int second);

	/**
	 * Basic get method.
	 *
	 * @param url      url
	 * @param headers  headers
	 * @param callback callback
	 */
	void get(String url, Map<String, String> headers, IRequestCallback callback);

	/**
	 * Please check{@link #get(String, Map, IRequestCallback)}
	 *
	 * @param url      url
	 * @param headers  headers
	 * @param params   params
	 * @param callback callback
	 */
	void get(String url, Map<String, String> headers, Map<String, String> params, IRequestCallback callback);

	/**
	 * Post method for request which is not multipart
	 *
	 * @param url      method url
	 * @param headers  headers
	 * @param json     body object converted in json type
	 * @param callback callback
	 */
	void post(String url, Map<String, String> headers, String json, IRequestCallback callback);

	/**
	 * Please check{@link #post(String, Map, String, IRequestCallback)} and {@link #get(String, Map, Map, IRequestCallback)}
	 *
	 * @param url      url
	 * @param headers  headers
	 * @param json     json
	 * @param params   params
	 * @param callback callback
	 */
	void post(String url, Map<String, String> headers, String json, Map<String, String> params, IRequestCallback callback);

	/**
	 * Put image which is multipart.
	 *
	 * @param url      method url
	 * @param headers  headers
	 * @param file     file
	 * @param callback callback
	 */
	void putImage(String url, Map<String, String> headers, File file, IRequestCallback callback);

	/**
	 * Cancel current request
	 */
	void cancel();

}

/*
 * Sends HTTP GET, JSON POST and multipart image upload requests through one shared OkHttp client,
 * and hands each result back to an IRequestCallback on the main thread. Headers and query
 * parameters set on the instance are merged with per-call ones in getRequestBuilder. sendRequest
 * then fixes the cache policy, enqueues the call and packs the outcome into a Message for
 * OkHttpResultHandler. mMaxAge and mAlreadyEncode are one-shot settings, so setMaxAge and
 * alreadyEncode must be called before the get or post they are meant for.
 */
package com.altevex.xingtan.common.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.network.entity.NetworkErrorResult;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.NetworkUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpProxy implements ISJJNetworkProxy {

    /**
     * Used only as the log tag for the debug dump in onResponse.
     */
    private static final String Tag = OkHttpProxy.class.getSimpleName();

    /**
     * Media type of every POST body built in post, including the empty one.
     */
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/json;charset=utf-8");
    /**
     * Applied to every uploaded file in putImage, whatever the file's real format.
     */
    private static final MediaType IMAGETYPE = MediaType.parse("image/png");

    /**
     * Sent as the Accept header on every request built by getRequestBuilder.
     */
    private static final String CONTENT_TYPE_TEXT = "application/json;charset=utf-8";
    /**
     * Applies only to the next request sent; a value of 0 or below means the cache is bypassed.
     */
    private int mMaxAge = 0;//cache最大存活秒数
    /**
     * When true, query values are added as they are, without being percent-encoded again.
     */
    private boolean mAlreadyEncode = false;//查询参数是否已编码
    private static final String OKHTTP_ERROR_MESSAGE_KEY = "error_message";//错误请求返回信息标记
    private static final String OKHTTP_SUCCESS_MESSAGE_KEY = "success_message";//正确请求返回信息标记
    /**
     * The three timeouts are in milliseconds, so each is 30 seconds.
     */
    private static final int OKHTTP_CONNECT_TIME_OUT = 30 * 1000;//连接超时设定
    private static final int OKHTTP_WRITE_TIME_OUT = 30 * 1000;//写时超时设定
    private static final int OKHTTP_READ_TIME_OUT = 30 * 1000;//读取时超时设定
    /**
     * These three tags are the Message.what values that select a case in OkHttpResultHandler.
     */
    private static final int OKHTTP_FAILURE_TAG = 0;//请求失败标记
    private static final int OKHTTP_SUCCESS_TAG = 1;//请求成功标记
    private static final int OKHTTP_NETWORK_TAG = 2;//网络错误标记
    /**
     * Error code given to onNetworkError when OkHttp reports an IOException.
     */
    private static final int OKHTTP_FAILURE = -1000;//可自定义错误码

    /**
     * Static, so every instance shares one connection pool and one disk cache.
     */
    private static OkHttpClient sOkHttpClient;//单例okhttp client

    /**
     * Replaced by each send, so cancel reaches only the most recent request.
     */
    private Call mCurrentCall;//正在请求的call

    /**
     * Keyed by header name; the first value added for a name is kept for the life of the instance.
     */
    private Map<String, String> mHeaders = new HashMap<>();//保存通用request header

    private Map<String, String> mQueries = new HashMap<>();//保存通用查询参数

    private Handler mHandler;

    static {
         /*初始化okhttp*/
        OkHttpClient.Builder clientBuilder = new OkHttpClient
                .Builder()
                .cache(new Cache(UIUtil.getContext().getCacheDir(), 10 * 1024 * 1024))
                .connectTimeout(OKHTTP_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(OKHTTP_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(OKHTTP_WRITE_TIME_OUT, TimeUnit.MILLISECONDS);
        // The disk cache lives in the app cache directory and is capped at 10 * 1024 * 1024 bytes,
        // which is 10 MiB.
        sOkHttpClient = clientBuilder.build();
    }

    public OkHttpProxy() {
        // Bound to the main looper, so callback methods run on the UI thread whichever OkHttp
        // thread delivered the result.
        mHandler = new OkHttpResultHandler(BaseApplication.getInstance().getApplicationContext().getMainLooper());
    }

    /**
     * Adds the shared headers first, then the per-call ones. Entries with an empty name or value
     * are dropped, and a per-call header is skipped when a shared one has the same name.
     */
    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (mHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
        if (builder != null) {
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    if (mHeaders.containsKey(key)) { //跳过同名的Header
                        continue;
                    }
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.addHeader(key, value);
                    }
                }
            }
        }
    }

    /**
     * Shared parameters go in before per-call ones, so in unencoded mode a per-call value replaces
     * a shared value of the same name.
     */
    private void addQueries(HttpUrl.Builder builder, Map<String, String> queries) {
        if (mQueries.size() > 0) {//按Map集合添加查询参数
            doSortQueries(builder, mQueries);
        }
        if (builder != null) {//按传入参数添加查询参数
            if (queries != null) {
                doSortQueries(builder, queries);
            }
        }
    }

    /**
     * Adds the entries in key order: {b=2, a=1} becomes ?a=1&b=2. setQueryParameter replaces any
     * earlier parameter of the same name, even one already in the URL. addEncodedQueryParameter
     * appends, so in encoded mode both copies are kept.
     */
    private void doSortQueries(HttpUrl.Builder builder, Map<String, String> queries) {
        String key, value;
        List<String> sortUrlList = new ArrayList<>();
        for (Map.Entry<String, String> entry : queries.entrySet()) {
            key = entry.getKey();
            sortUrlList.add(key);
        }
        Collections.sort(sortUrlList);
        for (String strKey : sortUrlList) {
            value = queries.get(strKey);
            if (!TextUtils.isEmpty(strKey) && !TextUtils.isEmpty(value)) {
                if (mAlreadyEncode) {
                    builder.addEncodedQueryParameter(strKey, value);
                } else {
                    builder.setQueryParameter(strKey, value);
                }
            }
        }
    }

    /**
     * The url must be an absolute http or https URL for HttpUrl.parse to accept it. A non-null
     * headers map passed in is changed in place: it gains Accept and, for a signed-in user, token.
     */
    private Request.Builder getRequestBuilder(String url,
                                              Map<String, String> headers,
                                              Map<String, String> queries) {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        addQueries(httpBuilder, queries);
        Request.Builder builder = new Request.Builder().url(httpBuilder.build());
        if (headers == null) {
            headers = new HashMap<>(1);
            headers.put("Accept", CONTENT_TYPE_TEXT);//请求头
        } else {
            headers.put("Accept", CONTENT_TYPE_TEXT);//请求头
        }
        // Puts the signed-in user's token into the map, replacing any token entry the caller gave.
        if (AccountManager.isExistToken()) {
            headers.put("token", AccountManager.getUserInfo().getObj().getToken());
        }
        addHeaders(builder, headers);
        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        // A value below 0 also means no cache, and goes out as 0 since maxAge rejects it. maxAge 0
        // alone would still allow a revalidated cached copy; noCache forces a trip to the server.
        cacheBuilder.maxAge(Math.max(mMaxAge, 0), TimeUnit.SECONDS);
        if (mMaxAge <= 0) {
            cacheBuilder.noCache();//不使用缓存
        }
        CacheControl cacheControl = cacheBuilder.build();
        builder.cacheControl(cacheControl);
        // Only the per-call queries are logged, not the shared ones.
        LogUtils.d("url == " + url + "   request json == " + FastJsonUtil.BeanToJson(queries));
        return builder;
    }

    @Override
    public ISJJNetworkProxy addHeader(String name, String value) {//添加通用Header
        // A later call with the same name is ignored rather than replacing the value.
        if (!mHeaders.containsKey(name)) {
            mHeaders.put(name, value);
        }
        return this;
    }

    @Override
    public ISJJNetworkProxy addQueryParam(String name, String value) {//添加通用查询参数
        if (!mQueries.containsKey(name)) {
            mQueries.put(name, value);
        }
        return this;
    }

    @Override
    public ISJJNetworkProxy setMaxAge(int maxAge) {
        mMaxAge = maxAge;
        return this;
    }

    @Override
    public ISJJNetworkProxy alreadyEncode(boolean alreadyEncode) {
        mAlreadyEncode = alreadyEncode;
        return this;
    }

    @Override
    public void get(String url, Map<String, String> headers, IRequestCallback callback) {
        get(url, headers, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> headers, Map<String, String> queries, IRequestCallback callback) {
        // Without a method call on the builder, OkHttp sends a GET.
        Request request = getRequestBuilder(url, headers, queries).build();
        sendRequest(request, callback);
    }

    /**
     * post请求仅传递字符串
     */
    @Override
    public void post(String url, Map<String, String> headers, String jsonString, IRequestCallback callback) {
        post(url, headers, jsonString, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> headers, String jsonString, Map<String, String> queries, IRequestCallback callback) {
        Request.Builder builder = getRequestBuilder(url, headers, queries);
        // A null or empty string still yields a POST, with an empty JSON body.
        if (!TextUtils.isEmpty(jsonString)) {
            RequestBody requestBody = RequestBody.create(CONTENT_TYPE, jsonString);
            builder.post(requestBody);
        } else {
            RequestBody requestBody = RequestBody.create(CONTENT_TYPE, "");
            builder.post(requestBody);
        }
        Request request = builder.build();
        sendRequest(request, callback);
    }

    @Override
    public void putImage(String url, Map<String, String> headers, File file, IRequestCallback callback) {
        // Sent as a multipart form with a single part named "file" that carries the file's own
        // name.
        RequestBody fileBody = RequestBody.create(IMAGETYPE, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // This request is not built by getRequestBuilder, so it gets no Accept or token header and
        // no shared query parameters. sendRequest still applies the cache policy.
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        addHeaders(builder, headers);
        Request request = builder.build();
        sendRequest(request, callback);
    }


    @Override
    public void cancel() {
        // Does nothing when no request has been sent yet or the latest call is already cancelled.
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
        }
    }

    private void sendRequest(Request request, IRequestCallback callback) {
        // When offline, only a toast is shown; the callback gets no result of any kind.
        if (!NetworkUtil.isConnected(ConsumerApplication.getInstance())) {
            ToastUtil.showCentertoast("网络未连接");
            return;
        }
        // Rebuilds the request so that the Cache-Control set below replaces the one from
        // getRequestBuilder.
        Request.Builder builder = new Request.Builder().method(request.method(), request.body())
                .url(request.url())
                .headers(request.headers());
        if (mMaxAge > 0) {
            CacheControl cc = new CacheControl.Builder().maxAge(mMaxAge, TimeUnit.SECONDS).build();
            builder.cacheControl(cc);
        } else {
            CacheControl cc = new CacheControl.Builder().noCache().build();
            builder.cacheControl(cc);
        }
        // The call is stored before enqueue so that cancel can reach it right away.
        mCurrentCall = sOkHttpClient.newCall(builder.build());
        // mMaxAge and mAlreadyEncode apply to a single request: they are reset to 0 and false once
        // it is built, here on the caller's thread, so a request set up meanwhile keeps its own.
        mMaxAge = 0;
        mAlreadyEncode = false;

        mCurrentCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no callback, the failure is dropped.
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.obj = callback;
                    msg.what = OKHTTP_NETWORK_TAG;
                    NetworkErrorResult errorResult = new NetworkErrorResult(e.getMessage(), OKHTTP_FAILURE, null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(OKHTTP_ERROR_MESSAGE_KEY, errorResult);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = Message.obtain();
                msg.obj = callback;
                if (callback != null) {
                    String result;
                    ResponseBody body = response.body();
                    // string() reads the whole body and closes it, so only plain strings are
                    // passed to the main thread.
                    result = body != null ? body.string() : null;
                    if (response.isSuccessful()) {//success
                        msg.what = OKHTTP_SUCCESS_TAG;
                        NetworkOKResult okResult = new NetworkOKResult(result, response.headers());
                        // True whenever the network was used, including revalidation of a cached
                        // copy; false when the result came from the cache alone.
                        okResult.setNetworkRequest(response.networkResponse() != null);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(OKHTTP_SUCCESS_MESSAGE_KEY, okResult);
                        msg.setData(bundle);
                    } else {//failure
                        // A non-2xx response passes its body text and HTTP status code to
                        // onFailure.
                        msg.what = OKHTTP_FAILURE_TAG;
                        Bundle bundle = new Bundle();
                        NetworkErrorResult errorResult = new NetworkErrorResult(result, response.code(), response.headers());
                        bundle.putSerializable(OKHTTP_ERROR_MESSAGE_KEY, errorResult);
                        msg.setData(bundle);
                    }
                    if (LogUtils.isDebug) {//is debug
                        Map<String, String> log = new HashMap<>();
                        log.put("request url", request.url().toString());
                        log.put("cache respones", response.cacheResponse() == null ? "null" : response.cacheResponse().toString());
                        log.put("network respones", response.networkResponse() == null ? "null" : response.networkResponse().toString());
                        log.put("result", TextUtils.isEmpty(result) ? "null" : result);
                        LogUtils.d(Tag, "sendRequest.onResponse:\t\t" + FastJsonUtil.BeanToJson(log));
                    }
                    mHandler.sendMessage(msg);
                } else {
                    // Nobody reads the body, so the response is closed to give the connection back.
                    response.close();
                }
            }
        });
    }

    /**
     * Static nested class, so it holds no reference to a proxy; the callback travels in msg.obj
     * and the result in the Bundle.
     */
    static class OkHttpResultHandler extends Handler {

        OkHttpResultHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OKHTTP_SUCCESS_TAG://请求成功
                    IRequestCallback callback = (IRequestCallback) msg.obj;
                    Bundle bundle = msg.getData();
                    NetworkOKResult okResult = (NetworkOKResult) bundle.getSerializable(OKHTTP_SUCCESS_MESSAGE_KEY);
                    // A parse failure or an exception thrown by onSuccessful is caught and
                    // printed, so it never reaches the looper.
                    if (callback != null && bundle.containsKey(OKHTTP_SUCCESS_MESSAGE_KEY)) {
                        try {
                            String message = okResult.getMessage();
                            BaseEntity baseEntity= FastJsonUtil.fromBean(message, BaseEntity.class);
                            // A body with success false and status 501 triggers logout and skips
                            // onSuccessful. Any other body, also one that fails to parse, goes to
                            // onSuccessful.
                            if(baseEntity!=null&&Constant.ApplicationVariable.FALSE.equals(baseEntity.getSuccess())&&baseEntity.getStatus()==Constant.ApplicationVariable.LOGOUT_STATUS){
                                //退出登录
                                OtherUtil.loginOut(AppManager.getAppManager().currentActivity());
                            }else {
                                callback.onSuccessful(okResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case OKHTTP_FAILURE_TAG://请求失败传递给应用层
                    IRequestCallback failureCallback = (IRequestCallback) msg.obj;
                    Bundle failureBundle = msg.getData();
                    if (failureCallback != null && failureBundle != null) {
                        NetworkErrorResult errorResult = (NetworkErrorResult) failureBundle.getSerializable(OKHTTP_ERROR_MESSAGE_KEY);
                        if (errorResult != null) {
                            try {
                                // The error message is the response body text, which may be null
                                // when the response had no body.
                                failureCallback.onFailure(errorResult.getErrorMessage(), errorResult.getErrorCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case OKHTTP_NETWORK_TAG://okhttp抛出异常传递给应用层
                    IRequestCallback networkCallback = (IRequestCallback) msg.obj;
                    NetworkErrorResult networkErrorResult = (NetworkErrorResult) msg.getData().getSerializable(OKHTTP_ERROR_MESSAGE_KEY);
                    if (networkCallback != null) {
                        if (networkErrorResult != null && networkErrorResult.getErrorMessage() != null) {
                            networkCallback.onNetworkError(networkErrorResult.getErrorMessage(), networkErrorResult.getErrorCode());
                        } else {
                            // Used when the IOException carried no message, with the fixed code
                            // -200.
                            networkCallback.onNetworkError("网络请求错误", -200);
                        }
                    }
                    break;
            }
            // The base Handler does nothing, so this call has no effect on the result.
            super.handleMessage(msg);
        }
    }
}

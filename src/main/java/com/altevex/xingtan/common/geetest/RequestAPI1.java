/*
 * Fetches the first-stage captcha parameters for a given type in the background, hands them to the
 * captcha SDK, and opens the verification dialog in the current activity. Because the SDK is told
 * to use custom second-stage checking, the listener itself posts the challenge, validate and
 * seccode values to the validate URL once the user passes. A passing check with a non-empty vcode
 * registers a callback that posts the vcode on the default EventBus; other outcomes show a toast
 * or close the dialog. Executing the task runs the fetch, and onPostExecute then calls
 * continueVerify, which can also be called directly with ready parameters.
 */
package com.altevex.xingtan.common.geetest;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.HttpUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GET runs off the main thread, and its parsed object, or null, reaches onPostExecute on the
 * main thread.
 */
public class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {
    private static final String TAG = "RequestAPI1";
    /**
     * The same instance receives the first-stage JSON, the registered callbacks and every finish
     * or close call.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;
    private Activity currentActivity;
    /**
     * Appended to both first-stage URLs as the type query value, e.g. type x gives
     * GET_GEETEST_API1_URL?type=x.
     */
    private String type;

    public RequestAPI1(GT3GeetestUtilsBind gt3GeetestUtils, Activity currentActivity, String type) {
        this.gt3GeetestUtils = gt3GeetestUtils;
        this.currentActivity = currentActivity;
        this.type = type;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // The type is appended without URL encoding, so it must already be a plain query value.
        String requestUrl = Constant.RequestArgs.GET_GEETEST_API1_URL + "?type=" + type;
        String responseText = HttpUtils.requestGet(requestUrl);
        JSONObject jsonObject = null;
        try {
            // The reply is an envelope whose "obj" field holds a JSON string, so it is parsed a
            // second time; if either parse fails, or obj is missing, null is returned.
            jsonObject = new JSONObject(new JSONObject(responseText).getString("obj"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject parmas) {
        // A null result means the request or a parse failed; the captcha then never opens and
        // nothing retries.
        if (parmas != null) {
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + parmas);
            continueVerify(parmas);
        }
    }

    /**
     * Feeds the first-stage JSON to the SDK, then opens the dialog with the first-stage URL
     * rebuilt from type and the validate URL; later steps run in the listener callbacks below.
     */
    public void continueVerify(JSONObject parmas) {

        // 设置api_1 json数据
        gt3GeetestUtils.gtSetApi1Json(parmas);

        String requestUrl = Constant.RequestArgs.GET_GEETEST_API1_URL + "?type=" + type;
        gt3GeetestUtils.getGeetest(currentActivity, requestUrl, Constant.RequestArgs.GEETEST_VALIDATE_URL, null, new GT3GeetestBindListener() {
            // 点击验证码的关闭按钮时回调
            @Override
            public void gt3CloseDialog(int num) {
                Log.i(TAG, "gt3CloseDialog-->num: " + num);
            }

            // 提供 API1 请求的附加参数
            @Override
            public Map<String, String> gt3CaptchaApi1() {
                // Concatenating currentTimeMillis with an empty string turns it into its decimal
                // digits, built anew on each call.
                Map<String, String> map = new HashMap<String, String>();
                map.put("time", System.currentTimeMillis() + "");
                return map;
            }

            // 此方法是 Api1 接口调用结束时回调
            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.i(TAG, "gt3FirstResult-->" + jsonObject);
            }

            // 验证框准备完成
            @Override
            public void gt3DialogReady() {
                Log.i(TAG, "gt3DialogReady");
            }

            // 数据统计接口回调
            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                Log.i(TAG, "gt3GeetestStatisticsJson-->" + jsonObject);
            }

            // 使用自定义的 api2 校验
            @Override
            public boolean gt3SetIsCustom() {
                Log.i(TAG, "gt3SetIsCustom");
                // Returning true selects custom second-stage checking, which is why the
                // status-and-result callback below posts to the validate URL itself.
                return true;
            }

            @Override
            public void gt3GetDialogResult(String result) {  //验证获得的回调
                Log.i(TAG, "gt3GetDialogResult-->" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {  //验证获得的回调
                Log.i(TAG, "gt3GetDialogResult-->status: " + status + "result: " + result);
                if (status) {
                    // If result is not JSON or lacks any of the three geetest_ keys, the exception
                    // is only printed, and the dialog is neither finished nor closed here.
                    try {
                        // result 包含 geetest_challenge、geetest_validate、geetest_seccode

                        JSONObject jsonObject = new JSONObject(result);
                        Map<String, Object> validateParams = new HashMap<>();
                        // The keys are renamed from their geetest_ forms to challenge, validate
                        // and seccode before sending.
                        validateParams.put("challenge", jsonObject.getString("geetest_challenge"));
                        validateParams.put("validate", jsonObject.getString("geetest_validate"));
                        validateParams.put("seccode", jsonObject.getString("geetest_seccode"));

                        String requestText = FastJsonUtil.BeanToJson(validateParams);
                        // Sent with no headers; only onSuccessful is overridden, so failure and
                        // network errors keep BaseIRequestCallback's handling.
                        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.GEETEST_VALIDATE_URL, null, requestText, new BaseIRequestCallback() {
                            @Override
                            public void onSuccessful(NetworkOKResult result) {
                                String message = result.getMessage();
                                GeetestVerifcationEntity geetestVerifcationEntity = FastJsonUtil.fromBean(message, GeetestVerifcationEntity.class);
                                // When checkRequestStatus rejects the reply, its msg is toasted
                                // and the dialog closed; otherwise the obj part decides.
                                if (OtherUtil.checkRequestStatus(geetestVerifcationEntity)) {
                                    final GeetestVerifcationEntity.ObjBean objBean = geetestVerifcationEntity.getObj();
                                    // Both must hold: status exactly "success" and a non-empty
                                    // vcode; status "success" with an empty vcode shows the retry
                                    // toast instead.
                                    if ("success".equals(objBean.getStatus()) && !TextUtils.isEmpty(objBean.getVcode())) {
                                        // The callback captures objBean and posts its vcode only
                                        // when the SDK invokes onCallBack.
                                        gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                EventBusEntity.GeetestBean geetestBean = new EventBusEntity.GeetestBean();
                                                geetestBean.vcode = objBean.getVcode();
                                                EventBus.getDefault().post(geetestBean);
                                            }
                                        });
                                    } else {
                                        ToastUtil.showCentertoast("验证失败,请重新验证");
                                    }
                                    // Runs after either branch, so the dialog is finished even
                                    // when the retry toast was shown.
                                    gt3GeetestUtils.gt3TestFinish();
                                } else {
                                    ToastUtil.showCentertoast(geetestVerifcationEntity.getMsg());
                                    gt3GeetestUtils.gt3TestClose();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // 验证失败
                    gt3GeetestUtils.gt3TestClose();
                }
            }

            // 自定义api2逻辑
            @Override
            public Map<String, String> gt3SecondResult() {
                // Returns the fixed pair test=test to the SDK on each call.
                Log.i(TAG, "gt3SecondResult");
                Map<String, String> map = new HashMap<String, String>();
                map.put("test", "test");
                return map;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.i(TAG, "gt3DialogSuccessResult-->" + result);
                // An empty result closes the dialog; JSON with status "success" finishes it, any
                // other status closes it, and unparsable or status-less JSON is only printed.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject res_json = new JSONObject(result);
                        String status = res_json.getString("status");
                        if ("success".equals(status)) {
                            // Here finish comes before setGtCallBack, and the registered callback
                            // does nothing, so this path posts no EventBus event.
                            gt3GeetestUtils.gt3TestFinish(); // 调用后自动关闭dialog
                            gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                                @Override
                                public void onCallBack() {
                                }
                            });

                        } else {
                            gt3GeetestUtils.gt3TestClose();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    gt3GeetestUtils.gt3TestClose();
                }

            }

            @Override
            public void gt3DialogOnError(String error) {
                Log.i(TAG, "gt3DialogOnError-->" + error);
            }
        });
    }
}

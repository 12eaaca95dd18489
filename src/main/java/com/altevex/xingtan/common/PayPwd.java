/*
 * Drives the payment password flow, where each password is entered as six keypad values. A server
 * query finds whether a password exists, a two-entry setup posts a new one, and a single entry
 * hands the password to the caller. Both setup and pay write the entry under payPassword into the
 * caller's requestArgsMap. dialogFrag holds the keypad opened most recently, and setting and pay
 * each replace it with a new fragment whose listener closes over that call's callback. isSetPayPwd
 * starts false and is set from the query result or by a successful setup.
 */
package com.altevex.xingtan.common;

import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.paypwd.PayKeyboardFragment;
import com.altevex.xingtan.view.paypwd.PayKeyboardView;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 用户设置或输入支付密码
 */

public class PayPwd {

    /**
     * Owned by the caller; this class adds payPassword to it, and onDestroy empties it.
     */
    private Map<String, Object> requestArgsMap;

    private boolean isSetPayPwd = false;

    private BaseActivity baseActivity;

    private PayKeyboardFragment dialogFrag;

    public interface CallBack {
        //成功设置支付密码回调
        void settingPayPwd(String payPwd);

        // 支付密码输入完毕回调
        void inputPwdEnd(String payPwd);

    }

    public PayPwd(BaseActivity baseActivity, Map<String, Object> requestArgsMap) {
        this.baseActivity = baseActivity;
        this.requestArgsMap=requestArgsMap;
    }

    /**
     * 是否设置过支付密码
     */
    public void isSetPennyPayPwd() {
        // A GET with no query parameters; the server's msg text is read as a boolean.
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.IS_SET_PENNY_PAY_PWD_URL, new HashMap<String, Object>(0));
        SJJNetworkProxy.getInstance().get(url, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                // An unparsable body goes to onNetworkError with code 500 instead of being read.
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    String msgText = baseEntity.getMsg();
                    // An empty msg counts as false; Boolean.parseBoolean is true only for "true"
                    // in any case, so any other text also means false.
                    if (TextUtils.isEmpty(msgText)) {
                        msgText = Boolean.FALSE.toString();
                    }
                    isSetPayPwd = Boolean.parseBoolean(msgText);
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * 设置分币支付密码
     */
    public void setting(final CallBack callBack) {
        // Drops the reference to any earlier keypad; that fragment is not dismissed here.
        if (dialogFrag != null) {
            dialogFrag = null;
        }
        //设置输入几次支付密码,用于检测
        final PayStatusEntity payStatusEntity = new PayStatusEntity();
        // A new status object for each setting call means a retry always starts from the first
        // entry; pwdTexts[0] holds the reference entry.
        dialogFrag = new PayKeyboardFragment();
        dialogFrag.setTitle("请设置支付密码");
        dialogFrag.setOnKeyboardListener(new PayKeyboardView.OnKeyboardListener() {

            @Override
            public void onComplete(String one, String two, String three, String four, String five, String six) {
                StringBuilder inputPwdBuilder = new StringBuilder().append(one).append(two).append(three)
                        .append(four).append(five).append(six);
                String inputPwdText = inputPwdBuilder.toString();
                PayKeyboardView panel = dialogFrag.getPanel();
                if (panel != null) {
                    // The panel is cleared after every entry, so the next entry starts empty.
                    panel.clear();
                }
                // Example: 123456 then 123456 posts and closes. 123456 then 654321 turns the title
                // red; a third entry then posts if it equals 123456, or shows a toast and closes
                // without saving.
                if (payStatusEntity.inputCount == 0) {
                    dialogFrag.setTitle("请再次输入支付密码");
                    payStatusEntity.pwdTexts[0] = inputPwdText;
                } else if (payStatusEntity.inputCount == 1) {
                    if (payStatusEntity.pwdTexts[0].equals(inputPwdText)) {
                        payStatusEntity.pwdTexts[1] = inputPwdText;
                        requestSettingPwd(callBack, inputPwdText);
                        dialogFrag.dismiss();
                    } else {
                        String inputError = "<font color='red'>输入的密码不一致" + ",重新输入" + "</font>";
                        dialogFrag.setTitle(inputError);
                    }
                } else if (payStatusEntity.inputCount == 2) {
                    if (payStatusEntity.pwdTexts[0].equals(inputPwdText)) {
                        payStatusEntity.pwdTexts[2] = inputPwdText;
                        requestSettingPwd(callBack, inputPwdText);
                        dialogFrag.dismiss();
                    } else {
                        ToastUtil.showCentertoast("输入的密码不一致");
                        dialogFrag.dismiss();
                    }
                }
                // Incremented after every entry, whichever branch ran.
                payStatusEntity.inputCount++;
                inputPwdBuilder.setLength(0);
            }

            @Override
            public void onBack() {
                dialogFrag.dismiss();
            }
        });
        dialogFrag.show(baseActivity.getFragmentManager(), "set pay pwd");
    }

    /**
     * 请求设置支付密码
     *
     * @param callback 回调
     * @param payPwd   支付密码
     */
    private void requestSettingPwd(final CallBack callback, final String payPwd) {
        // The whole shared map is sent as JSON, with payPassword overwritten by this entry.
        requestArgsMap.put("payPassword", payPwd);
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SET_PENNY_PAY_PWD_URL, null, requestText, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    // Only a successful status sets the flag and calls the callback; any other
                    // status shows the server message and leaves isSetPayPwd unchanged.
                    isSetPayPwd = true;
                    // The setting keypad is done with; the next pay() builds its own.
                    dialogFrag = null;
                    callback.settingPayPwd(payPwd);
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * 支付密码
     */
    public void pay(final CallBack callBack) {
        // Each pay() call builds a fresh fragment, so the entry goes to this call's callback and
        // never to the keypad of an earlier setting() or pay().
        dialogFrag = new PayKeyboardFragment();
        dialogFrag.setTitle("请输入支付密码");
        dialogFrag.setOnKeyboardListener(new PayKeyboardView.OnKeyboardListener() {

            @Override
            public void onComplete(String one, String two, String three, String four, String five, String six) {
                StringBuilder inputPwdBuilder = new StringBuilder().append(one).append(two).append(three)
                        .append(four).append(five).append(six);
                String inputPwdText = inputPwdBuilder.toString();
                // The password is stored in the shared map before the callback runs, so the map
                // already holds it when the callback reads it.
                requestArgsMap.put("payPassword", inputPwdBuilder.toString());
                callBack.inputPwdEnd(inputPwdText);
                inputPwdBuilder.setLength(0);
                dialogFrag.dismiss();
            }

            @Override
            public void onBack() {
                dialogFrag.dismiss();
            }
        });
        dialogFrag.show(baseActivity.getFragmentManager(), "pay pwd");
    }

    public boolean getIsSetPayPwd() {
        return isSetPayPwd;
    }

    /**
     * Dismisses the open keypad unless it is hidden, then empties the caller's map, so the caller
     * loses its entries too.
     */
    public void onDestroy() {
        if (dialogFrag != null) {
            if (!dialogFrag.isHidden()) {
                dialogFrag.dismiss();
            }
            dialogFrag = null;
        }
        if (!CollectionUtil.isEmpty(requestArgsMap)) {
            requestArgsMap.clear();
        }
    }

    class PayStatusEntity {
        public String[] pwdTexts = new String[3];
        public int inputCount = 0;
    }
}

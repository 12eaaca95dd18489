/*
 * Carries the parameters a WeChat unified order returns for launching payment. The outer class
 * wraps the obj part of the reply. ObjBean holds the app id, merchant number, prepay id, nonce,
 * timestamp, package value and signature, plus this system's order id.
 */
package com.altevex.xingtan.common.entity.wx;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 微信统一下单返回的调起支付参数(赋值给PayReq)
 */
public class WxEntity extends BaseEntity {

    /**
     * Null when the reply has no obj part, so check it before reading any pay parameter.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Every field is a String, including timestamp, so each value is kept exactly as it was
     * received rather than converted.
     */
    public static class ObjBean {
        /**
         * appId : 微信开放平台应用id
         * partnerId : 商户号
         * prePayId : 预支付交易会话id
         * nonceStr : 随机字符串
         * timestamp : 时间戳
         * packageStr : Sign=WXPay
         * sign : 签名
         * orderId : 本系统订单号(支付回调后用来确认订单)
         */

        private String appId;
        private String partnerId;
        private String prePayId;
        private String nonceStr;
        private String timestamp;
        /**
         * Named packageStr because package is a reserved word in Java.
         */
        private String packageStr;
        private String sign;
        private String orderId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}

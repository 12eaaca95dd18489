/*
 * Holds the parsed reply that says whether the account has WeChat and Alipay linked, with the data
 * nested in an ObjBean under the obj field on top of BaseEntity. getObj returns null until setObj
 * has been called, so callers check it before reading any binding.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 是否绑定微信、支付宝实体
 **/
public class BindWechatAlipayEntity extends BaseEntity {


    /**
     * bindWechat : true
     * wxOpenId : wx12345454
     * bindAlipay : true
     * alipayNum : 支付宝账号
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Payload of the reply: both booleans stay false and both strings stay null until their
     * setters run, so read bindWechat or bindAlipay before relying on wxOpenId or alipayNum.
     */
    public static class ObjBean {
        private boolean bindWechat;
        private String wxOpenId;
        private boolean bindAlipay;
        private String alipayNum;

        public boolean isBindWechat() {
            return bindWechat;
        }

        public void setBindWechat(boolean bindWechat) {
            this.bindWechat = bindWechat;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public boolean isBindAlipay() {
            return bindAlipay;
        }

        public void setBindAlipay(boolean bindAlipay) {
            this.bindAlipay = bindAlipay;
        }

        public String getAlipayNum() {
            return alipayNum;
        }

        public void setAlipayNum(String alipayNum) {
            this.alipayNum = alipayNum;
        }
    }
}

/*
 * Wraps the obj part of the Geetest second-verification reply in two plain strings. Nothing here
 * checks status; callers compare it and then read vcode.
 */
package com.altevex.xingtan.common.geetest;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 极验二次验证返回: obj.status为"success"时obj.vcode是注册用的验证码
 */
public class GeetestVerifcationEntity extends BaseEntity {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * status : success
         * vcode : ab12cd
         */

        private String status;
        /**
         * Meant to be read only after status has been compared with success.
         */
        private String vcode;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }
    }
}

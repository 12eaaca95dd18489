package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 我的零钱余额实体
 **/
public class MyPocketMoneyEntity extends BaseEntity {

    /**
     * amount : 0
     */

    private ObjBean obj;

    /**
     * Null until obj is set, so check it before reading it.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * 零钱余额。
     */
    public static class ObjBean {
        private String amount;

        /**
         * 零钱余额(元). A String, so callers format or parse it themselves.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}

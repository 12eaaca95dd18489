package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 我的银行卡列表实体
 **/
public class MyBackCardsListEntity extends BaseEntity {

    /**
     * obj : [{"bankName":"中国银行","bankAccId":"6216610100001234567"}]
     */

    private List<ObjBean> obj;

    /**
     * obj is an array of cards here, not an object. Null when the field is missing.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * 一张绑定的银行卡。
     */
    public static class ObjBean {
        private String bankName;
        private String bankAccId;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /**
         * The full card number; the list masks all but the last four digits.
         */
        public String getBankAccId() {
            return bankAccId;
        }

        public void setBankAccId(String bankAccId) {
            this.bankAccId = bankAccId;
        }
    }
}

package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 零钱明细实体
 **/
public class MyPocketMoneyHistroyEntity extends BaseEntity {

    /**
     * obj : {"records":[{"getOrPay":"收入","createTime":"2019-01-01 12:00:00","amount":"10.00","amountType":"红包"}]}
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
     * 一页记录。
     */
    public static class ObjBean {
        private List<RecordsBean> records;

        /**
         * An empty page is an empty array; null only when the field is missing.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * 一条零钱变动记录。
         */
        public static class RecordsBean {
            private String getOrPay;
            private String createTime;
            private String amount;
            private String amountType;

            /**
             * 收入/支出 (JSON key "getOrPay")
             */
            public String getGetOrPay() {
                return getOrPay;
            }

            public void setGetOrPay(String getOrPay) {
                this.getOrPay = getOrPay;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * Set straight into a TextView, so it must stay a String.
             */
            public String getAmountType() {
                return amountType;
            }

            public void setAmountType(String amountType) {
                this.amountType = amountType;
            }
        }
    }
}

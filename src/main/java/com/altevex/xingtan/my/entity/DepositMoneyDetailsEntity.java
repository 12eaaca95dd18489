/*
 * Holds one page of withdrawal records as nested classes that follow the JSON in the comment. The
 * entity's obj wraps a records list. Each record carries an id, a numeric result code, a creation
 * time and an amount. The time and the amount are kept as the strings received, with no parsing
 * here.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 提现明细实体
 **/
public class DepositMoneyDetailsEntity extends BaseEntity {

    /**
     * obj : {"records":[{"id":1,"result":0,"createTime":"2019-01-01 12:00:00","orderAmountCny":"100.00"}]}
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
         * 一条提现记录。
         */
        public static class RecordsBean {
            /**
             * A long, so ids beyond the int range still fit. It stays 0 if never set.
             */
            private long id;
            /**
             * An unset result keeps Java's default of 0, which is the same value as 提现中.
             */
            private int result;
            private String createTime;
            /**
             * Kept as a string such as "100.00", so trailing zeros survive for display and no
             * rounding happens here.
             */
            private String orderAmountCny;

            /**
             * 提现记录id, 查询失败原因时使用
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * 0 提现中, 1 提现成功, 2 提现失败
             */
            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * 提现金额(人民币)
             */
            public String getOrderAmountCny() {
                return orderAmountCny;
            }

            public void setOrderAmountCny(String orderAmountCny) {
                this.orderAmountCny = orderAmountCny;
            }
        }
    }
}

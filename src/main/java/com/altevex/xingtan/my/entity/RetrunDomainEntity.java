package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 退还的领土实体
 **/
public class RetrunDomainEntity extends BaseEntity {

    /**
     * obj : {"records":[{"status":1,"time":"2019-01-01","name":"北京市朝阳区","transferAmount":"50.00"}]}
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
         * 一块退还的领土。
         */
        public static class RecordsBean {
            private int status;
            private String time;
            private String name;
            private String transferAmount;

            /**
             * 1 待退款, 3 未通过, 4 已退租
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Set straight into a TextView, so it must stay a String.
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * 退还金额
             */
            public String getTransferAmount() {
                return transferAmount;
            }

            public void setTransferAmount(String transferAmount) {
                this.transferAmount = transferAmount;
            }
        }
    }
}

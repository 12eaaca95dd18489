/*
 * Holds one page of red packet history. obj pairs the page's records with a total amount. Each
 * RecordsBean gives a packet id, a time string and an amount. All members are plain get/set
 * properties.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 红包记录的一页(redPacket/checkSendRedPacket 发出的, redPacket/checkRobRedPacket 收到的):
 * {"success":"true","status":200,"msg":"..","obj":{"records":[{"id":5,"date":"2019-01-01 12:00","amount":10.0}],
 * "totalAmount":"25.5"}}
 */
public class RobredPacketHistroyEntity extends BaseEntity {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * The records and the total come from the same reply, so they describe the same request.
     */
    public static class ObjBean {
        /**
         * records : 当前页的红包
         * totalAmount : 发出(或收到)的红包总金额
         */
        private List<RecordsBean> records;
        /**
         * totalAmount is a String while each record's amount is a double, so the total arrives as
         * text and is not derived from the records here.
         */
        private String totalAmount;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public static class RecordsBean {
            /**
             * id : 红包id
             * date : 时间
             * amount : 发出的总金额，或抢到的金额
             */
            private int id;
            /**
             * date is kept as the server's text; nothing here parses it.
             */
            private String date;
            private double amount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}

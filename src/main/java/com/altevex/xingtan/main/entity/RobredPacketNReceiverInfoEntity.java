/*
 * Holds the list of people who took a share of a red packet the user sent. obj wraps records, and
 * each RecordsBean carries a taker's avatar, nickname, time text and amount. All members are plain
 * get/set properties with no checks. None of these classes is Serializable, so the data cannot go
 * into an Intent as a Serializable extra.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 我发的红包被谁领取了(redPacket/checkSendRedPacketRobbedList):
 * {"success":"true","status":200,"msg":"..","obj":{"records":[{"headImg":"..","nickName":"..","date":"..","amount":1.5}]}}
 */
public class RobredPacketNReceiverInfoEntity extends BaseEntity {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * Left null if never set, so a reader has to handle both null and empty.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * headImg : 领取人头像
             * nickName : 领取人昵称
             * date : 领取时间
             * amount : 领取的金额
             */
            private String headImg;
            private String nickName;
            private String date;
            /**
             * Each amount is that taker's own share, a double such as 1.5.
             */
            private double amount;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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

package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 我是VIP页面实体
 **/
public class MyImVipEntity extends BaseEntity {

    /**
     * headImg : http://.../head.jpg
     * leader : false
     * nickName : 昵称
     * userId : 10001
     * amount : 100
     * propagableNum : 10
     * promotedNum : 2
     * equity : 权益简介
     * myEarnings : 12.50
     * specificEquity : 权益详情
     * shareUrl : http://.../share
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
     * VIP summary of the logged-in user.
     */
    public static class ObjBean {
        private String headImg;
        private boolean leader;
        private String nickName;
        private String userId;
        private String amount;
        private int propagableNum;
        private int promotedNum;
        private String equity;
        private String myEarnings;
        private String specificEquity;
        private String shareUrl;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * Whether the user is a leader (JSON key "leader").
         */
        public boolean isLeader() {
            return leader;
        }

        public void setLeader(boolean leader) {
            this.leader = leader;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Formatted into account_tv's text with %s.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * 充值金额
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * 可推广的下级名额
         */
        public int getPropagableNum() {
            return propagableNum;
        }

        public void setPropagableNum(int propagableNum) {
            this.propagableNum = propagableNum;
        }

        /**
         * 已推广的下级人数
         */
        public int getPromotedNum() {
            return promotedNum;
        }

        public void setPromotedNum(int promotedNum) {
            this.promotedNum = promotedNum;
        }

        /**
         * VIP权益简介
         */
        public String getEquity() {
            return equity;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        /**
         * The user's earnings, put into the radio button's HTML as they are.
         */
        public String getMyEarnings() {
            return myEarnings;
        }

        public void setMyEarnings(String myEarnings) {
            this.myEarnings = myEarnings;
        }

        /**
         * The VIP rights in full, shown by the "查看更多" dialog.
         */
        public String getSpecificEquity() {
            return specificEquity;
        }

        public void setSpecificEquity(String specificEquity) {
            this.specificEquity = specificEquity;
        }

        /**
         * The invite link, encoded into the share QR code.
         */
        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}

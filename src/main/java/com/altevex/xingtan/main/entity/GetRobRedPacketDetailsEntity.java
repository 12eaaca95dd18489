/*
 * Holds the reply for the detail view of a red packet the current user grabbed. The top-level
 * status fields come from BaseEntity. obj carries the sender's avatar, the amount won, the ad
 * content, the comment count and the text. Every member is a plain get/set property with no logic
 * or checks.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 我抢到的红包详情(redPacket/checkRobRedPacketDetails):
 * {"success":"true","status":200,"msg":"..","obj":{"headImg":"..","amount":1.23,"picture":"..","messageNum":3,
 * "text":"..","detailsLink":"..","advertisingType":1}}
 */
public class GetRobRedPacketDetailsEntity extends BaseEntity {

    /**
     * This is the object under the JSON obj key, and it stays null until set.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * headImg : 发红包的人的头像
         * amount : 我抢到的金额
         * picture : 广告图片
         * messageNum : 评论数
         * text : 红包文字
         * detailsLink : 广告详情链接
         * advertisingType : 广告类型 1是图片
         */
        private String headImg;
        /**
         * The amount is a double parsed from a number such as 1.23, so it is held as binary
         * floating point and only approximately.
         */
        private double amount;
        private String picture;
        private int messageNum;
        private String text;
        private String detailsLink;
        /**
         * Only 1 (image) is named above; no other value has a meaning defined here.
         */
        private int advertisingType;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDetailsLink() {
            return detailsLink;
        }

        public void setDetailsLink(String detailsLink) {
            this.detailsLink = detailsLink;
        }

        public int getAdvertisingType() {
            return advertisingType;
        }

        public void setAdvertisingType(int advertisingType) {
            this.advertisingType = advertisingType;
        }
    }
}

/*
 * Holds the reply to a grab-red-packet request and is passed whole to the detail screen. Both it
 * and ObjBean implement Serializable and keep fixed serialVersionUIDs. ObjBean mixes the sender's
 * profile, the grabbing user's avatar, the amount won, ad content, counters and a friend flag, all
 * as plain get/set properties. The status fields come from BaseEntity. They are serialized only if
 * BaseEntity is itself Serializable; otherwise Java needs its no-argument constructor on reading.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 抢红包的结果(redPacket/requestRobRedPacketDetails)，作为Intent的extra传给抢红包详情界面，所以要Serializable:
 * {"success":"true","status":200,"msg":"..","obj":{"id":5,"userId":"12","nickname":"..","sex":1,"headImg":"..",
 * "headImg2":"..","amount":1.23,"advertisingType":1,"picture":"..","detailsLink":"..","text":"..","getNum":3,
 * "messageNum":0,"friend":false}}
 */
public class RobRedPacketDetailsEntity extends BaseEntity implements Serializable {

    /**
     * A fixed id means adding or removing a field keeps older serialized instances readable
     * instead of failing with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This field must stay Serializable as well, because Java serialization writes the whole
     * object graph along with the outer entity.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * id : 红包id
         * userId : 发红包的人的用户id
         * nickname : 发红包的人的昵称
         * sex : 发红包的人的性别 1男 2女
         * headImg : 发红包的人的头像
         * headImg2 : 抢红包的人(当前用户)的头像
         * amount : 抢到的金额
         * advertisingType : 广告类型 1是图片
         * picture : 广告图片
         * detailsLink : 广告详情链接
         * text : 红包文字
         * getNum : 已领取个数
         * messageNum : 评论数
         * friend : 是否已是好友
         */
        private int id;
        /**
         * userId is a String here, unlike the int friendId in the contacts entity, so compare it
         * as text.
         */
        private String userId;
        private String nickname;
        /**
         * 0 is the int default when sex was never set, and it is neither of the listed values.
         */
        private int sex;
        private String headImg;
        private String headImg2;
        /**
         * A double such as 1.23 is stored as binary floating point, so the value is approximate.
         */
        private double amount;
        private int advertisingType;
        private String picture;
        private String detailsLink;
        private String text;
        /**
         * The getter reads getGetNum because the field name itself starts with get.
         */
        private int getNum;
        private int messageNum;
        /**
         * Because this is a boolean property, its getter is isFriend rather than getFriend.
         */
        private boolean friend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getHeadImg2() {
            return headImg2;
        }

        public void setHeadImg2(String headImg2) {
            this.headImg2 = headImg2;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getAdvertisingType() {
            return advertisingType;
        }

        public void setAdvertisingType(int advertisingType) {
            this.advertisingType = advertisingType;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getDetailsLink() {
            return detailsLink;
        }

        public void setDetailsLink(String detailsLink) {
            this.detailsLink = detailsLink;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }
    }
}

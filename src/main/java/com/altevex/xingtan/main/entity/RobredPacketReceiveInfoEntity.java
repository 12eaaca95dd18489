/*
 * Holds the sender's view of one red packet. obj carries the sender's profile, the taken and total
 * counts, the amount, the ad content, the reach setting and a nested pageVO page of comments. The
 * data runs three levels deep, from obj to pageVO to records. Any level can be null when unset, so
 * a reader walks getObj, getPageVO and getRecords with a check at each step. Every member is a
 * plain get/set property.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 我发的红包的详情和评论(redPacket/checkSendRedPacketDetails):
 * {"success":"true","status":200,"msg":"..","obj":{"headImg":"..","nickName":"..","getNum":3,"number":10,"amount":10.0,
 * "text":"..","advertisingType":1,"picture":"..","detailsLink":"..","range":1,
 * "pageVO":{"records":[{"headImg":"..","nickName":"..","text":"..","userId":12,"date":".."}]}}}
 */
public class RobredPacketReceiveInfoEntity extends BaseEntity {

    /**
     * Left null if never set, and getObj returns it unchanged.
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
         * nickName : 发红包的人的昵称
         * getNum : 已领取个数
         * number : 红包总个数
         * amount : 红包总金额
         * text : 红包文字
         * advertisingType : 广告类型 1是图片
         * picture : 广告图片
         * detailsLink : 广告详情链接
         * range : 范围 0全国 1全市 2全区/县 3公里
         * pageVO : 评论
         */
        private String headImg;
        private String nickName;
        /**
         * getNum and number together give progress, for example 3 of 10 taken; nothing here checks
         * that getNum stays within number.
         */
        private int getNum;
        private int number;
        /**
         * amount is the packet's total, not one share, unlike the per-taker amount in the receiver
         * list entity.
         */
        private double amount;
        private String text;
        private int advertisingType;
        private String picture;
        private String detailsLink;
        /**
         * range is an int code, and only 0 to 3 are named above; nothing here rejects other
         * values.
         */
        private int range;
        /**
         * Comments sit in their own page object rather than a plain list, matching the nested JSON
         * key.
         */
        private PageVOBean pageVO;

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

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        /**
         * number is the total count of shares, so with getNum it gives the count left, for example
         * 10 - 3 = 7.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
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

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public PageVOBean getPageVO() {
            return pageVO;
        }

        public void setPageVO(PageVOBean pageVO) {
            this.pageVO = pageVO;
        }

        /**
         * Mirrors the pageVO JSON object, and only records is mapped from it.
         */
        public static class PageVOBean {

            /**
             * Left null if never set.
             */
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * Each record is one comment, kept separate from the taker records in the receiver
             * list entity even though both carry headImg, nickName and date.
             */
            public static class RecordsBean {
                /**
                 * headImg : 评论人头像
                 * nickName : 评论人昵称
                 * text : 评论内容
                 * userId : 评论人的用户id
                 * date : 评论时间
                 */
                private String headImg;
                private String nickName;
                private String text;
                /**
                 * userId is an int here, while the grab result entity keeps its userId as a
                 * String.
                 */
                private int userId;
                /**
                 * date is plain text; nothing here parses it or sorts by it.
                 */
                private String date;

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

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }
        }
    }
}

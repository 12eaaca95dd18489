package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 编辑资料页面的用户信息实体
 **/
public class UserInfoEntity extends BaseEntity {

    /**
     * avatar : http://.../head.jpg
     * nickName : 昵称
     * sex : 1
     * city : 北京市
     * userId : 10001
     * signature : 个性签名
     * isVip : 0
     * isLeader : 0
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
     * 当前用户的资料。
     */
    public static class ObjBean {
        private String avatar;
        private String nickName;
        private int sex;
        private String city;
        private int userId;
        private String signature;
        private int isVip;
        private int isLeader;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * 1 男, 2 女
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Shown as the account and parsed back with Integer.parseInt, so it stays an int.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * 1 是VIP, 0 不是
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        /**
         * 1 是盟主, 0 不是
         */
        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }
    }
}

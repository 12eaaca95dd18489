/*
 * Holds the current user's profile for the personal page. obj carries the avatar, nickname, VIP
 * and leader flags, and user id. Each member is a plain get/set property with no checks.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 个人中心的用户信息: {"success":..,"status":..,"msg":..,"obj":{"avatar":"..","nickName":"..","isVip":0,"isLeader":0,"userId":42}}
 * 也由修改资料和VIP界面通过EventBus发给"我的"页面
 */
public class MyUserInfoEntity extends BaseEntity {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * avatar : 头像地址
         * nickName : 昵称
         * isVip : 1是VIP, 0不是
         * isLeader : 1是领主, 0不是
         * userId : 用户id(账号)
         */
        private String avatar;
        private String nickName;
        /**
         * The flags are ints rather than booleans, matching the 0/1 JSON values, so compare them
         * with 1, since no other number is defined above.
         */
        private int isVip;
        private int isLeader;
        /**
         * userId is an int here, while the grab result entity keeps its userId as a String.
         */
        private int userId;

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

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

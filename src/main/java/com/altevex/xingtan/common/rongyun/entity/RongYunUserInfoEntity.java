/*
 * Holds the reply to a RongCloud user-info query. obj wraps a list of members; each member has a
 * numeric friend id, a nickname, the current user's note for that person and an avatar address.
 */
package com.altevex.xingtan.common.rongyun.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 融云用户信息(名字、头像)查询结果:
 * {"success":..,"status":..,"msg":..,"obj":{"members":[{"friendId":1024,"nickname":"..","notes":"..","headImg":".."}]}}
 */
public class RongYunUserInfoEntity extends BaseEntity {

    /**
     * Null when the reply carries no obj, so check it before reaching members.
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
         * Null when the reply has no members key, so check for null and for an empty list before
         * indexing.
         */
        private List<MembersBean> members;

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        /**
         * One entry per user asked about. The getters return the values exactly as stored.
         */
        public static class MembersBean {
            /**
             * friendId : 用户id(不带"xingtan-")
             * nickname : 昵称
             * notes : 当前用户给他的备注
             * headImg : 头像地址
             */
            private int friendId;
            private String nickname;
            private String notes;
            private String headImg;

            public int getFriendId() {
                return friendId;
            }

            public void setFriendId(int friendId) {
                this.friendId = friendId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}

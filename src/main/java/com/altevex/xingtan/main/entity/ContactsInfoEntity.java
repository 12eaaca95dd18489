/*
 * Holds the parsed contacts list reply. obj wraps records, and each RecordsBean is one friend with
 * id, nickname, remark, avatar and sex as plain get/set properties. Field names mirror the JSON
 * keys shown above. Only RecordsBean is Serializable; the outer classes are not.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录好友列表: {"success":..,"status":..,"msg":..,"obj":{"records":[{"friendId":12,"nickname":"..","notes":"..","headImg":"..","sex":"1"}]}}
 */
public class ContactsInfoEntity extends BaseEntity {

    /**
     * Left null if never set, and getObj returns it as is.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * ObjBean is not Serializable, unlike RecordsBean, so single friends can go into an Intent
     * this way but the whole page cannot.
     */
    public static class ObjBean {
        /**
         * 当前页的好友
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * 一个好友。Serializable: 作为Intent的extra传给好友详情和选择联系人界面
         */
        public static class RecordsBean implements Serializable {

            /**
             * A fixed id keeps the stream id from being computed from the class shape, so adding a
             * field does not make older serialized friends unreadable.
             */
            private static final long serialVersionUID = 1L;

            /**
             * friendId : 好友的用户id(融云id为 "xingtan-" + friendId)
             * nickname : 昵称
             * notes : 备注
             * headImg : 头像地址
             * sex : 性别
             */
            private int friendId;
            private String nickname;
            private String notes;
            private String headImg;
            private String sex;

            /**
             * An int id defaults to 0 when it is never set.
             */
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

            /**
             * notes may be null or empty, in which case ContactsInfoAdapter shows the nickname
             * instead.
             */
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}

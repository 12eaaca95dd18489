/*
 * Holds one tag's detail reply: obj gives the tag name, its member count and the member list. Each
 * member has a friend id, note, avatar, nickname and sex. num and members arrive as separate
 * values, so nothing here keeps the count equal to the list size.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 描述：标签详情实体类
 */

public class ContactsTagInfoEntity extends BaseEntity
{

    /**
     * Null when the reply has no obj part, so check it before reading the name, count or members.
     */
    private ObjBean obj;

    public ObjBean getObj()
    {
        return obj;
    }

    public void setObj(ObjBean obj)
    {
        this.obj = obj;
    }

    /**
     * name : 同事
     * num : 2
     * members : [{"friendId":10001,"notes":"","headImg":"","nickname":"","sex":"1"}]
     */
    public static class ObjBean
    {
        private String name;
        /**
         * 标签成员数
         */
        private int num;
        /**
         * May be null. Its size() and num are read independently and can disagree.
         */
        private List<MembersBean> members;

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public int getNum()
        {
            return num;
        }

        public void setNum(int num)
        {
            this.num = num;
        }

        public List<MembersBean> getMembers()
        {
            return members;
        }

        public void setMembers(List<MembersBean> members)
        {
            this.members = members;
        }

        /**
         * 标签成员，与 ContactsInfoEntity.ObjBean.RecordsBean 同样的字段
         */
        public static class MembersBean
        {
            /**
             * An int, like the blacklist friendId, but a String in NewFriendsEntity.
             */
            private int friendId;
            private String notes;
            private String headImg;
            private String nickname;
            /**
             * sex is a String here while FindUserEntity.UserInfo holds it as an int, so
             * comparisons must match the type of the bean in hand.
             */
            private String sex;

            public int getFriendId()
            {
                return friendId;
            }

            public void setFriendId(int friendId)
            {
                this.friendId = friendId;
            }

            public String getNotes()
            {
                return notes;
            }

            public void setNotes(String notes)
            {
                this.notes = notes;
            }

            public String getHeadImg()
            {
                return headImg;
            }

            public void setHeadImg(String headImg)
            {
                this.headImg = headImg;
            }

            public String getNickname()
            {
                return nickname;
            }

            public void setNickname(String nickname)
            {
                this.nickname = nickname;
            }

            public String getSex()
            {
                return sex;
            }

            public void setSex(String sex)
            {
                this.sex = sex;
            }
        }
    }
}

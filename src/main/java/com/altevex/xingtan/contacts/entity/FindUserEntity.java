/*
 * Holds the result of searching for a user. obj is the found user, or null when none matches.
 * UserInfo is Serializable, so the found user can travel in an Intent or Bundle to the next page.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 描述：查找用户的实体类
 * obj 为 null 表示查无此人
 */

public class FindUserEntity extends BaseEntity
{

    /**
     * userId : 10001
     * nickName : 138****0000
     * avatar : http://...
     * sex : 1
     * isFriend : 0
     */

    private UserInfo obj;

    public UserInfo getObj()
    {
        return obj;
    }

    public void setObj(UserInfo obj)
    {
        this.obj = obj;
    }

    /**
     * 查到的用户，作为 Serializable 传给发送好友验证页面
     */
    public static class UserInfo implements Serializable
    {
        /**
         * UserInfo declares no serialVersionUID, so the JVM derives one from the class shape, and
         * adding or changing fields changes it. userId is a String here, while the contact beans
         * hold ids as ints.
         */
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * 性别 1男,2女
         */
        private int sex;
        /**
         * 1 已是好友
         */
        private int isFriend;

        public String getUserId()
        {
            return userId;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        public String getNickName()
        {
            return nickName;
        }

        public void setNickName(String nickName)
        {
            this.nickName = nickName;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public int getSex()
        {
            return sex;
        }

        public void setSex(int sex)
        {
            this.sex = sex;
        }

        public int getIsFriend()
        {
            return isFriend;
        }

        public void setIsFriend(int isFriend)
        {
            this.isFriend = isFriend;
        }
    }
}

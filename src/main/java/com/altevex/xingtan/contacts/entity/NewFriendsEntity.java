/*
 * Holds the friend requests received. obj.userRelationVOList gives, for each request, the sender's
 * id, nickname, avatar address, request message and a status code. The nested classes only carry
 * values, so the caller decides what each status shows.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 描述：新的朋友（收到的好友请求）实体类
 */

public class NewFriendsEntity extends BaseEntity
{

    private ObjBean obj;

    public ObjBean getObj()
    {
        return obj;
    }

    public void setObj(ObjBean obj)
    {
        this.obj = obj;
    }

    public static class ObjBean
    {
        /**
         * Null if the reply has no list key, so check it before iterating.
         */
        private List<UserRelationVOListBean> userRelationVOList;

        public List<UserRelationVOListBean> getUserRelationVOList()
        {
            return userRelationVOList;
        }

        public void setUserRelationVOList(List<UserRelationVOListBean> userRelationVOList)
        {
            this.userRelationVOList = userRelationVOList;
        }

        /**
         * friendId : 10001
         * nickname : 138****0000
         * headImg : http://...
         * message : 我是...
         * status : 3
         */
        public static class UserRelationVOListBean
        {
            /**
             * A String here, unlike the int friendId in the blacklist and tag beans.
             */
            private String friendId;
            private String nickname;
            private String headImg;
            private String message;
            /**
             * 状态 1已添加,3待添加
             */
            private int status;

            public String getFriendId()
            {
                return friendId;
            }

            public void setFriendId(String friendId)
            {
                this.friendId = friendId;
            }

            public String getNickname()
            {
                return nickname;
            }

            public void setNickname(String nickname)
            {
                this.nickname = nickname;
            }

            public String getHeadImg()
            {
                return headImg;
            }

            public void setHeadImg(String headImg)
            {
                this.headImg = headImg;
            }

            public String getMessage()
            {
                return message;
            }

            public void setMessage(String message)
            {
                this.message = message;
            }

            public int getStatus()
            {
                return status;
            }

            public void setStatus(int status)
            {
                this.status = status;
            }
        }
    }
}

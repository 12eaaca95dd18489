/*
 * Response entity for a friend request; on top of BaseEntity it holds one obj of the nested
 * InviteFriend type.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 描述：添加好友申请的实体类
 */

public class SubmitFriendsAskEntity extends BaseEntity
{

    private InviteFriend obj;

    public InviteFriend getObj()
    {
        return obj;
    }

    public void setObj(InviteFriend obj)
    {
        this.obj = obj;
    }

    public static class InviteFriend
    {
    }
}

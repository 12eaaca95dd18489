/*
 * obj is a String, not a boolean, so callers compare it with "true" as text; null means the reply
 * had no obj.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 描述：是否是好友的实体类，obj 为 "true" 或 "false"
 */

public class MessageChatEntity extends BaseEntity
{

    private String obj;

    public String getObj()
    {
        return obj;
    }

    public void setObj(String obj)
    {
        this.obj = obj;
    }
}

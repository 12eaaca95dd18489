/*
 * One String field read from a notification message's extra, so type is compared as text, not as a
 * number.
 */
package com.altevex.xingtan.common.rongyun.entity;

/**
 * 融云小灰条消息(InformationNotificationMessage)extra里的内容: {"type":"1"}
 * type为"1"时是好友申请
 */
public class SendFriendMessageEntity {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

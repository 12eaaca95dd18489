/*
 * Stand-in for the RongYun IM SDK (io.rong.imlib; not served by any registry here): the content of a message
 * (io.rong.message.TextMessage, InformationNotificationMessage), with the sender's info when it was attached.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    /** The sender's info attached to the message (RongIM.setMessageAttachedUserInfo), or null. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

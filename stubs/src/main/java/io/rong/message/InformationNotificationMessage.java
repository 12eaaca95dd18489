/*
 * Stand-in for the RongYun IM SDK (io.rong.message; not served by any registry here): a notice shown in the middle
 * of a chat (not a bubble). extra carries data for the app, e.g. {"type":"1"} for a friend request.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {

    private String message;
    private String extra;

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message == null ? "" : message);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "InformationNotificationMessage{" + message + ", extra=" + extra + "}";
    }
}

/*
 * Stand-in for the RongYun IM SDK (io.rong.imkit; not served by any registry here): one row of the conversation
 * list: the conversation with the name and portrait shown for its target.
 */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private final Conversation conversation;
    private final String title;
    private final Uri portrait;

    public UIConversation(Conversation conversation, String title, Uri portrait) {
        this.conversation = conversation;
        this.title = title;
        this.portrait = portrait;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }
}

/*
 * Stand-in for the RongYun IM SDK (io.rong.imlib; not served by any registry here): one message of a conversation.
 * messageId is the backend stand-in's id, or negative for a message inserted only on this device.
 */
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Read (flag 1) or not (0), as insertIncomingMessage takes it; the stand-in keeps no read flag. */
    public static class ReceivedStatus {
        public ReceivedStatus(int flag) {
        }
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final long sentTime;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, int messageId, String senderUserId,
                   MessageDirection messageDirection, long sentTime, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.sentTime = sentTime;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** The other side of the conversation. */
    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + " " + targetId + ", sender=" + senderUserId
                + ", " + messageDirection + ", sentTime=" + sentTime + ", content=" + content + "}";
    }
}

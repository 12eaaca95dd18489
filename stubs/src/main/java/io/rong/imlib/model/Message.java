/*
 * Stand-in for the RongYun IM SDK (io.rong.imlib; not served by any registry here): one message of a conversation.
 * messageId is the backend stand-in's id, or negative for a message inserted only on this device.
 */
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Whether a received message was read (flag 1) or not (0). */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) == 1;
        }
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final ReceivedStatus receivedStatus;
    private final long sentTime;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, int messageId, String senderUserId,
                   MessageDirection messageDirection, ReceivedStatus receivedStatus, long sentTime,
                   MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.receivedStatus = receivedStatus;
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

    public int getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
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

/*
 * Listens for incoming RongIM messages and checks whether each message's content is an information
 * notification or a text message. Neither branch acts on the message, and the method returns false
 * for every message.
 */
package com.altevex.xingtan.common.rongyun;

import com.altevex.xingtan.ConsumerApplication;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        ConsumerApplication.getInstance();
        if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
        } else if (messageContent instanceof TextMessage) {
        }
        return false;
    }
}

package com.altevex.xingtan.common.rongyun;

import com.altevex.xingtan.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * 发送消息到融云服务器的监听器
 */
public class MySendMessageListener implements RongIM.OnSendMessageListener {
    /**
     * Logs outgoing and sent messages. onSend returns the message it was given, so it is sent
     * unchanged (null would cancel the send).
     */
    @Override
    public Message onSend(Message message) {
        LogUtils.d(message.toString());
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        LogUtils.d(message.toString());
        return false;
    }
}

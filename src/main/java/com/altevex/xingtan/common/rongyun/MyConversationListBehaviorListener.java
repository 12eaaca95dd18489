/*
 * Implements the four callbacks of RongIM's conversation list listener with no logic of its own.
 * To handle an event here, do the work in that method and return true so the library's default
 * action for it does not run.
 */
package com.altevex.xingtan.common.rongyun;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表的行为监听。每个方法返回false,交给融云默认处理(点击会话打开聊天界面)
 */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    /**
     * 点击会话列表中的头像
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    /**
     * 长按会话列表中的头像
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    /**
     * 长按会话列表中的一个会话
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    /**
     * 点击会话列表中的一个会话
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        // Returning true here would stop the default opening of the chat screen for the tapped
        // conversation.
        return false;
    }
}

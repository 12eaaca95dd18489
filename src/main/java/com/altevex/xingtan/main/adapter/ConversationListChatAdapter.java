/*
 * Subclasses ConversationListAdapter without changes; the constructor only passes the context to
 * the parent.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 聊天页(ChatFragment)里的会话列表适配器,使用融云会话列表的默认行样式
 */
public class ConversationListChatAdapter extends ConversationListAdapter {

    public ConversationListChatAdapter(Context context) {
        super(context);
    }
}

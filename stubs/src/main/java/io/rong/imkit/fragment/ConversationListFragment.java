/*
 * Stand-in for the RongYun IM SDK (io.rong.imkit; not served by any registry here): the connected user's
 * conversation list, a support fragment whose view is built in code (a ListView of ConversationListAdapter rows),
 * latest conversation first, named from RongIM's user info (the app's UserInfoProvider / refreshUserInfoCache). A
 * tap goes to the app's ConversationListBehaviorListener first and, unless it returns true, opens the private chat
 * (RongIM.startPrivateChat). setUri(rong://<package>/conversationlist?private=false&group=true...) limits the list
 * to the named conversation types; without it every conversation is listed.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;
    private ListView listView;
    /** The conversation types to show; null: all. */
    private Set<Conversation.ConversationType> types;
    private final Runnable watcher = this::refresh;

    public ConversationListFragment() {
    }

    /** Which conversation types to list: the URI's query parameter names (their values, "aggregate", are kept). */
    public void setUri(Uri uri) {
        Set<Conversation.ConversationType> named = EnumSet.noneOf(Conversation.ConversationType.class);
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
                if (type != null) {
                    named.add(type);
                }
            }
        }
        types = named.isEmpty() ? null : named;
        refresh();
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        listView = new ListView(context);
        listView.setDividerHeight(1);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(0xFF999999);
        empty.setTextSize(14);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        if (adapter == null) {
            adapter = new ConversationListAdapter(context);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation ui = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(view.getContext(), view, ui)) {
                open(view.getContext(), ui);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener != null) {
                listener.onConversationLongClick(view.getContext(), view, adapter.getItem(position));
            }
            return true;
        });
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().addChangeWatcher(watcher);
        }
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopWatching();
        listView = null;
    }

    /** May be called more than once (the app calls it directly after the fragment manager did). */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWatching();
    }

    private void stopWatching() {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().removeChangeWatcher(watcher);
        }
    }

    private void open(Context context, UIConversation ui) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(context, ui.getConversationTargetId(), ui.getUIConversationTitle());
        }
    }

    private void refresh() {
        if (adapter == null || listView == null) {
            return;
        }
        List<UIConversation> rows = new ArrayList<>();
        RongIMClient client = RongIMClient.getInstance();
        RongIM kit = RongIM.getInstance();
        if (client != null && kit != null) {
            for (Conversation c : client.getConversationList()) {
                if (types != null && !types.contains(c.getConversationType())) {
                    continue;
                }
                UserInfo info = kit.getUserInfo(c.getTargetId());
                String title = info == null || info.getName() == null || info.getName().isEmpty()
                        ? c.getTargetId() : info.getName();
                rows.add(new UIConversation(c, title, info == null ? null : info.getPortraitUri()));
            }
        }
        adapter.setConversations(rows);
    }
}

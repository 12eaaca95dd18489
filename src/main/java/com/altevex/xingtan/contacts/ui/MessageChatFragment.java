/*
 * Hosts a chat screen for one conversation target. It reads a "targetId" string from the fragment
 * arguments and passes it unchanged to the embedded ChatMessageFragment. It also sends a numeric
 * friendId to the presenter, which answers through isFriend, and that answer is forwarded to the
 * same child. initData relies on bundle and conversationFragment, which are assigned in initView.
 */
package com.altevex.xingtan.contacts.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.contacts.contract.MessageChatContract;
import com.altevex.xingtan.contacts.presenter.MessageChatPresenter;
import com.altevex.xingtan.view.fragment.ChatMessageFragment;

public class MessageChatFragment extends BaseFragment implements MessageChatContract.View {


    MessageChatContract.Presenter presenter;
    private String targetIdText;
    private Bundle bundle;

    ChatMessageFragment conversationFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initView() {
        bundle = getArguments();
        conversationFragment = (ChatMessageFragment) getChildFragmentManager().findFragmentById(R.id.chat_message_rt);
    }

    @Override
    protected void initData() {
        presenter = new MessageChatPresenter<>();
        presenter.init(this);

        // requestArgsMap is inherited and shared, so it is cleared first to keep keys from an
        // earlier request out of this one.
        requestArgsMap.clear();
        targetIdText = bundle.getString("targetId");
        long targetId = 0L;
        // Only ids with the prefix yield a number: "xingtan-42" gives 42, while "42" or an empty
        // string leaves 0. A remainder that is not a plain long, such as "xingtan-abc", makes
        // parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(targetIdText) && targetIdText.contains("xingtan-")) {
            targetId = Long.parseLong(targetIdText.replace("xingtan-", "").trim());
        }
        // The child receives the original prefixed text, not the parsed number.
        conversationFragment.setTargetId(targetIdText);
        requestArgsMap.put("friendId", targetId);
        presenter.request(requestArgsMap);
    }

    @Override
    public void isFriend(boolean flag) {
        conversationFragment.isFriend(flag);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        if (null != conversationFragment) {
            // The framework destroys the child itself; only the reference is dropped.
            conversationFragment = null;
        }
    }
}

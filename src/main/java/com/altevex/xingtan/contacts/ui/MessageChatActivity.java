/*
 * Hosts one RongIM chat fragment, driven by the launch Intent's data URI. Its title query
 * parameter sets the toolbar title, and its targetId is passed to MessageChatFragment. Before
 * showing the chat, isPushMessage decides whether to close every open activity and restart from
 * the welcome page instead. The intent field is set in initView and read by showContentFragment,
 * so initView must run first.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.user.ui.WelcomeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MessageChatActivity extends BaseActivity {
    @BindView(R.id.chat_message_cft)
    FrameLayout chatMessageCft;
    Intent intent;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_message_chat;
    }

    /*
     * 初始化View
     * */
    @Override
    protected void initView() {
        intent = getIntent();
        // A URI without a title leaves the toolbar title unchanged.
        if (intent != null && intent.getData() != null) {
            String title = intent.getData().getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                setToolbarTitle(title);
            }
        }
        if (intent != null) {
            isPushMessage(getIntent());
        }
    }

    /*
     * 判断是否是 Push 消息
     */
    private void isPushMessage(Intent intent) {
        // Intents without data return here, with nothing shown. With scheme rong and an isFromPush
        // parameter, "true" restarts from the welcome page; any other value restarts when RongIM
        // is disconnected or the path contains conversation/system, and otherwise shows the chat.
        // Without that parameter, a disconnected RongIM restarts and a connected one shows the
        // chat. For example, isFromPush=false on a private conversation while connected shows the
        // chat.
        if (intent == null || intent.getData() == null)
            return;

        //push
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {

            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                enterActivity();
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                    enterActivity();
                } else {
                    if (intent.getData().getPath().contains("conversation/system"))
                        enterActivity();
                    else
                        showContentFragment();
                }
            }
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                enterActivity();
            } else {
                showContentFragment();
            }
        }
    }

    /*
     * 加载聊天界面
     * */
    public void showContentFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // A page recreated (e.g. after rotation) already has its restored chat fragment.
        if (mFragmentManager.findFragmentById(R.id.chat_message_cft) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Called here only from isPushMessage, after its check that getData() is not null.
        String targetId = intent.getData().getQueryParameter("targetId");
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        MessageChatFragment messageChatFragment = new MessageChatFragment();
        messageChatFragment.setArguments(bundle);
        // add, not replace: the check above keeps it to one chat fragment in the container.
        fragmentTransaction.add(R.id.chat_message_cft, messageChatFragment).commit();
    }

    /*
     * 退出所有界面并重新打开欢迎页。
     * */
    private void enterActivity() {
        // Closes every activity AppManager tracks, then starts the welcome page from this context.
        AppManager.getAppManager().finishAllActivity();
        WelcomeActivity.start(this);
    }

}

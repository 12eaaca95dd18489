/*
 * Gates sending on a Rong IM conversation screen. A send click reaches the base conversation
 * fragment only when the peer is marked as a friend, or, while the static three-message mode is
 * on, only until three messages have gone out. A blocked send instead inserts a local incoming
 * notice into the private conversation with the stored target id. Callers set the target id and
 * friend flag before sending, and onDestroy switches the shared mode off again.
 */
package com.altevex.xingtan.view.fragment;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class ChatMessageFragment extends ConversationFragment {


    private boolean isFriend = false;
    /**
     * Static, so every instance shares it; it is set from outside this class.
     */
    public static boolean isThreeMessage = false;
    private MessageContent noFriendContent;
    private MessageContent threeMessageContent;
    private int messageCount = 0;
    private String targetId;

    public ChatMessageFragment() {
        noFriendContent = InformationNotificationMessage.obtain("你还不是他好友,请先发送好友验证请求");
        threeMessageContent = InformationNotificationMessage.obtain("你们还不是好友,最多只能发送3条消息");
    }

    public void isFriend(boolean yes) {
        this.isFriend = yes;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    @Override
    public void onSendToggleClick(View v, String text) {

        if (isThreeMessage) {
            // After three passed sends, each further click only inserts the limit notice, because
            // nothing in this class resets the count.
            if(messageCount == 3){
                errorToast(threeMessageContent);
            }else{
                messageCount++;
                super.onSendToggleClick(v,text);
            }
        }else{
            if (isFriend) {
                super.onSendToggleClick(v,text);
            }else{
                errorToast(noFriendContent);
            }
        }
    }


    //错误提示
    private void errorToast(MessageContent error) {
        // The notice is inserted as an incoming message rather than sent, so it appears only on
        // this device; the sender id is this fragment's id as text.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                targetId,
                String.valueOf(getId()),
                new Message.ReceivedStatus(1),
                error,null);
    }




    //重置
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMessageFragment.isThreeMessage = false;
        if(noFriendContent != null){
            noFriendContent = null;
        }
        if(threeMessageContent != null){
            threeMessageContent = null;
        }
    }
}

/*
 * Counts incoming friend requests. For each information notification whose extra JSON parses to a
 * SendFriendMessageEntity of type "1", it raises a counter that SPUtil stores as JSON under
 * "add_friend_count". The counter goes no higher than 99. Other message types, empty extras and
 * unparsable extras are ignored, and every path returns false.
 */
package com.altevex.xingtan.common.rongyun;

import android.text.TextUtils;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.rongyun.entity.SendFriendMessageEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.SPUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class MyResultCallbackListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
            final String extraText = informationNotificationMessage.getExtra();
            // An empty or null extra carries no request data, so the message is skipped.
            if (TextUtils.isEmpty(extraText)) {
                return false;
            }
            SendFriendMessageEntity sendFriendMessageEntity = FastJsonUtil.fromBean(extraText, SendFriendMessageEntity.class);
            if (sendFriendMessageEntity == null) {
                return false;
            }
            // The literal comes first in the comparison, so a null type is simply not a match.
            if ("1".equals(sendFriendMessageEntity.getType())) {
                EventBusEntity.AddFriendBean addFriendBean = new EventBusEntity.AddFriendBean();
                String addFriendCountText = SPUtil.readString("add_friend_count");
                // If no count is stored yet, this first request sets the count to 1.
                if (TextUtils.isEmpty(addFriendCountText)) {
                    addFriendBean.count = 1;
                } else {
                    addFriendBean = FastJsonUtil.fromBean(addFriendCountText, EventBusEntity.AddFriendBean.class);
                    int count = addFriendBean.count + 1;
                    // The count is capped: a stored 99 becomes 100 and is then set back to 99.
                    if (count >= 100) {
                        count = 99;
                    }
                    addFriendBean.count = count;
                }
                addFriendCountText = FastJsonUtil.BeanToJson(addFriendBean);
                // The old entry is deleted before the new JSON is written under the same key.
                SPUtil.delete("add_friend_count");
                SPUtil.writeString("add_friend_count", addFriendCountText);
            }
        }
        return false;
    }
}

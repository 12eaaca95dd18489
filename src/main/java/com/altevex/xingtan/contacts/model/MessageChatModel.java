/*
 * Asks whether a user is a friend: the argument map is combined with the friend-check endpoint
 * into a GET URL, and the network proxy reports the answer to the supplied callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.MessageChatContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class MessageChatModel implements MessageChatContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.ISFRIEND_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}

/*
 * Loads the user's tag list and deletes a tag, both as GET requests whose URL comes from
 * OtherUtil.getGetUrl with the caller's map; answers return through the IRequestCallback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.ContactsTagContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述: 标签的实现类
 */
public class ContactsTagModel implements ContactsTagContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_USER_LABEL_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void deleteLabel(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // Deletion also goes out as a GET, so the id and any other arguments must already sit in
        // the map.
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.DELETE_LABEL_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}

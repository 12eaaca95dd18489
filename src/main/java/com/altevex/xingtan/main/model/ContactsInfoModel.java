/*
 * Issues the contact-list GET requests: one loads contacts and one searches for a user. Each
 * builds its URL from an endpoint constant and the argument map, then passes it to the shared
 * SJJNetworkProxy with the caller's callback.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.ContactsInfoContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

//通讯录model

public class ContactsInfoModel implements ContactsInfoContract.Model {

    @Override
    public void loadContactsInfo(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.CONTACTS_INFO_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void searchContactsInfo(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // Search goes to FIND_USER_URL rather than CONTACTS_INFO_URL, with the same URL-building
        // path.
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.FIND_USER_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}

/*
 * Tag detail loading and tag saving for the new-tag screen. request fetches details with a GET
 * built from the argument map, and addLabel and updateLabel each serialize their map to JSON and
 * post it to their own endpoint. None of the methods returns a value; results reach the caller
 * through the callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.ContactsNewTagContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述: 新建标签的model层
 */
public class ContactsNewTagModel implements ContactsNewTagContract.Model
{

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_USER_LABEL_DETAIL_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void addLabel(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.ADD_LABEL_URL,
                null, requestText, iRequestCallback);
    }

    @Override
    public void updateLabel(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // Built the same way as in addLabel; only the target endpoint differs.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);

        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.UPDATE_LABEL_URL,
                null, requestText, iRequestCallback);
    }
}

/*
 * Saves a friend's remark by serializing the argument map to JSON and posting it to the notes
 * endpoint through the shared proxy; the reply goes to the given callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.SettingRemarksContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

/**
 * 功能描述：设置备注的实现model类
 */

public class SettingRemarksModel implements SettingRemarksContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
        String jsonText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SET_FRIEND_NOTES_URL, null, jsonText, callback);
    }
}

/*
 * Model for the application settings screen. Its request method has an empty body, so it sends
 * nothing and never calls the callback.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.contract.SettingApplicationContract;

import java.util.Map;

public class SettingApplicationModel implements SettingApplicationContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {

    }
}

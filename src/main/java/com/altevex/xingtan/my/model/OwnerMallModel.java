/*
 * Drives the leader-store screen through SJJNetworkProxy.getInstance(). leaderStoreDetails sends a
 * GET for the store details to a URL that OtherUtil.getGetUrl builds from the argument map.
 * buyTerritoryByPenny and turnIntoLeader each serialise the argument map to JSON and post it to
 * their own endpoint. The class holds no state, so each call stands alone.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.OwnerMallContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class OwnerMallModel implements OwnerMallContract.Model {


    /**
     * Calling request sends nothing and never invokes the callback; all the network work is done
     * by the three named methods below.
     */
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {

    }

    @Override
    public void leaderStoreDetails(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String pathUrl = OtherUtil.getGetUrl(Constant.RequestArgs.LEADER_STORE_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(pathUrl, null, iRequestCallback);
    }

    @Override
    public void buyTerritoryByPenny(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.BUY_TERRITORY_BY_PENNY_URL, null, requestJson, iRequestCallback);
    }

    @Override
    public void turnIntoLeader(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        //成为团长
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.TURN_INTO_LEADER_URL, null, requestJson, iRequestCallback);
    }
}

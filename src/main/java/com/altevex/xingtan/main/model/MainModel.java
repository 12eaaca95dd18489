/*
 * Satisfies MainContract.Model. Its request method does no work and never invokes the callback it
 * is given.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.contract.MainContract;

import java.util.Map;

public class MainModel implements MainContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
    }
}

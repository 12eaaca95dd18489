/*
 * Defines the view, presenter and model roles of the blacklist screen. The presenter turns view
 * actions into request maps for the model, whose methods return nothing and report back only
 * through an IRequestCallback; the view is then told what to show or refresh.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.contacts.entity.BlackListEntity;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;

import java.util.Map;

/**
 * 功能描述: 黑名单页面合约
 */
public interface BlacklistContract
{
    interface View extends BaseView
    {
        void showContacts(BlackListEntity.ObjBean objBean);

        /**
         * Takes a map of the same shape as the one addInBlackLists receives, Integer keys to
         * contact records.
         */
        void addBinBlackSucess(Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> adapterSelected);

        void refurbishContacts(String idStr);
    }

    interface Presenter extends BasePresenter
    {
        void removeFromBlackList(String idStr,Map<String,Object> requestArgsMap);

        void addInBlackLists(Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> adapterSelected,Map<String,Object> requestArgsMap);
    }

    interface Model extends BaseModel
    {
        void removeFromBlackList(final Map<String,Object> requestArgsMap, final IRequestCallback iRequestCallback);

        void addInBlackLists(Map<String,Object> requestArgsMap, final IRequestCallback iRequestCallback);
    }
}

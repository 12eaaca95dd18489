/*
 * Sets out how the tag editor works: the presenter's addLabel and updateLabel take a prepared
 * argument map, the model sends it and answers through an IRequestCallback, and the view shows tag
 * details through showContactsTagInfo.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.contacts.entity.ContactsTagInfoEntity;

import java.util.Map;

/**
 * 功能描述: 创建标签的合约
 */
public interface ContactsNewTagContract
{
    interface View extends BaseView
    {
        void showContactsTagInfo(ContactsTagInfoEntity.ObjBean objBean);


    }

    interface Presenter extends BasePresenter
    {
        void updateLabel(Map<String,Object> requestArgsMap);

        void addLabel(Map<String,Object> requestArgsMap);
    }

    interface Model extends BaseModel
    {
        /**
         * Model methods return nothing; each result comes back only through the callback.
         */
        void updateLabel(Map<String,Object> requestArgsMap, final IRequestCallback iRequestCallback);

        void addLabel(Map<String,Object> requestArgsMap, final IRequestCallback iRequestCallback);
    }
}

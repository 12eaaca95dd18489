/*
 * Splits the contact tag list into view, presenter and model: the view shows a tag list and
 * refreshes by id, while deletion runs from the presenter to the model and returns through an
 * IRequestCallback.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.contacts.entity.ContactsTagEntity;

import java.util.Map;

/**
 * 功能描述: 联系人的标签的合约
 */
public interface ContactsTagContract
{
    interface View extends BaseView
    {
      void showContactsTag(ContactsTagEntity.ObjBean objBean);


       void refurbishTag(String id);
    }

    interface Presenter extends BasePresenter
    {
        /**
         * Takes the id separately from the map that is handed on to the model.
         */
        void deleteLabel(String id,Map<String,Object> requestArgsMap);

    }

    interface Model extends BaseModel
    {
        void deleteLabel(Map<String,Object> requestArgsMap, final IRequestCallback iRequestCallback);
    }
}

/*
 * Declares the view, model and presenter roles for the contact picker: the presenter builds the
 * sorted adapter, and the view receives the raw records.
 */
package com.altevex.xingtan.common.selectcontacts;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;

import java.util.List;

/**
 * 选择联系人契约类
 */
public class SelectContactsUserContract {

    interface View extends BaseView {

        /**
         * Receives the records list from a response that passed the status check.
         */
        void showContactsInfoList(List<ContactsInfoEntity.ObjBean.RecordsBean> rInfoList);

    }

    interface Model extends BaseModel {

    }

    interface Presenter extends BasePresenter {

        SelectContactsUserAdapter getContactsInfoAdapter(List<ContactsInfoEntity.ObjBean.RecordsBean> contactsInfoList);

    }

}

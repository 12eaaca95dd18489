package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BaseView;

import java.util.Map;

/**
 * 描述：添加好友的合约类
 */

public interface AddFriendsContract
{
    /**
     * This View contract adds the searched account and a callback that receives a data string and
     * an int type.
     */
    interface View extends BaseView
    {
        String getFriendsAccount();

        void setPointVisibility(String data,int type);
    }

    interface Model extends BaseModel
    {

    }

    /**
     * Unlike the other contracts, this presenter does not extend BasePresenter, and request takes
     * the input text from the caller.
     */
    interface Presenter
    {
        void init(BaseView view);

        void request(final String inputText, final Map<String,Object> requestArgsMap);

        void detachView();
    }
}

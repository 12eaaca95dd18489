/*
 * Contract for a chat screen's friend check: the presenter is bound with init, sends one request
 * map, and the view learns the answer through isFriend.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.base.BaseModel;

import java.util.Map;

public interface MessageChatContract
{
    interface View {
        BaseFragment getFragment();

        void isFriend(boolean isFriend);
    }

    interface Model extends BaseModel
    {

    }

    interface Presenter
    {
        void init(View view);

        void request(final Map<String,Object> requestArgsMap);

        void detachView();
    }
}

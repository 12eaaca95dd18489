/*
 * MVP contract for login: the presenter adds two operations, one taking a Context and one taking
 * the account EditText; the model and view only inherit their base interfaces.
 */
package com.altevex.xingtan.user.contract;

import android.content.Context;
import android.widget.EditText;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        void getSystemImei(Context context);

        void setLoginAccount(EditText editText);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }
}

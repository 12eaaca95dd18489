/*
 * Declares empty view and model roles and a presenter that accepts a new phone number and returns
 * a CountDownTimer.
 */
package com.altevex.xingtan.my.contract;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface UpdatePNumberContract {
    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    interface Presenter extends BasePresenter {
        void setNewPnumber(String new_pnumber);
        /**
         * Unlike the other timer methods, this one also takes the EditText named for the phone
         * number.
         */
        CountDownTimer getTimeCount(EditText phoneNumberTv, TextView codeBtn);
    }
}

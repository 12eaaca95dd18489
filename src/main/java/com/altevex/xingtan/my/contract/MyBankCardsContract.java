/*
 * Declares empty view and model roles and a presenter whose one added member returns an
 * android.os.CountDownTimer for a given TextView.
 */
package com.altevex.xingtan.my.contract;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface MyBankCardsContract {
    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    interface Presenter extends BasePresenter {
        CountDownTimer getTimeCount(TextView pnumberTv);
    }
}

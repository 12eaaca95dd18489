/*
 * MVP contract for resetting a password: the presenter hands out a countdown timer tied to a
 * TextView, and the model and view add nothing to their base interfaces.
 */
package com.altevex.xingtan.user.contract;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface ForgetPwdContract {

    interface Presenter extends BasePresenter {
        /**
         * 获取倒计时
         */
        CountDownTimer getTimeCount(TextView mTextView);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }
}

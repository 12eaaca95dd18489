/*
 * Declares the view, model and presenter roles for setting and resetting a payment password. Each
 * presenter call takes a request map, and the paired model call adds an IRequestCallback for the
 * result. The view receives a boolean through isPayPwdFlag, and the presenter also returns a
 * CountDownTimer for a code button.
 */
package com.altevex.xingtan.my.contract;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.Map;

public interface OperationPayPwdContract {
    interface View extends BaseView {
        void isPayPwdFlag(boolean flag);
    }

    interface Model extends BaseModel {
        //设置支付密码
        void setPennyPayPwd(Map<String, Object> objectMap, IRequestCallback iRequestCallback);

        //重置支付密码
        void resetPennyPayPwd(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
    }

    interface Presenter extends BasePresenter {
        //设置支付密码
        void setPennyPayPwd(Map<String, Object> objectMap);

        //重置支付密码
        void resetPennyPayPwd(Map<String, Object> objectMap);

        /**
         * Returns the timer to the caller rather than keeping it hidden in the presenter.
         */
        CountDownTimer getTimeCount(TextView codeBtn);
    }
}

/*
 * MVP contract for registration. The presenter creates a Geetest helper, starts verification with
 * it, supplies a countdown timer for a TextView and reports the verification-code type. The model
 * and view add nothing to their base interfaces.
 */
package com.altevex.xingtan.user.contract;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

public interface RegisterContract {

    interface Presenter extends BasePresenter {

        /**
         * 初始化验证码
         */
        GT3GeetestUtilsBind initGeetest();

        /**
         * 开启验证码
         */
        void startVerify(GT3GeetestUtilsBind gt3GeetestUtils);

        /**
         * 获取倒计时
         */
        CountDownTimer getTimeCount(TextView mTextView);

        /**
         * 获取验证码类型
         */
        String getRequestCode();
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }
}

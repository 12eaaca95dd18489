/*
 * Shows the small-change page; only its layout id is supplied to the base activity.
 */
package com.altevex.xingtan.my.ui;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;

/**
 * 我的零钱
 */
public class PinMoneyActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return  R.layout.activity_my_pin_money;
    }
}

/*
 * Shows the date and the reason for one failed withdrawal. start puts the record id into the
 * intent. initData reads it back, and request adds it to requestArgsMap, which getGetUrl combines
 * with the detail endpoint before the GET is sent. On success the response is parsed; when the
 * status check passes, the two text views are filled, and otherwise the server's message is shown
 * as a toast.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.entity.DepositMoneyFailEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 * 提现失败的页面
 */

public class DepositMoneyFailActivity extends BaseActivity {

    /**
     * The extra key is shared by start, which writes the id, and initData, which reads it.
     */
    public static final String DEPOSIT_MONEY_ID_KEY = "deposit_money_id";

    @BindView(R.id.deposit_date_tv)
    TextView depositDateTv;
    @BindView(R.id.deposit_content_tv)
    TextView depositContentTv;

    public static void start(Context context, long depositId) {
        Intent starter = new Intent(context, DepositMoneyFailActivity.class);
        starter.putExtra(DEPOSIT_MONEY_ID_KEY, depositId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_deposit_money_fail;
    }

    @Override
    protected void initView() {
        setToolbarTitle("失败原因");
    }

    @Override
    protected void initData() {
        // When the extra is missing, 0 is used and still sent as the id.
        long depositMoneyId = getIntent().getLongExtra(DEPOSIT_MONEY_ID_KEY, 0L);
        request(depositMoneyId);
    }

    void request(long id) {
        showLoading();
        requestArgsMap.clear();
        // The map is cleared first because it is shared and may still hold arguments from earlier
        // requests.
        requestArgsMap.put("id", id);
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.OUT_CASH_DETAIL_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                // The loading indicator is hidden before parsing, so it is closed whether or not
                // the status check passes.
                hideLoading();
                String message = result.getMessage();
                DepositMoneyFailEntity baseEntity = FastJsonUtil.fromBean(message, DepositMoneyFailEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    DepositMoneyFailEntity.ObjBean objBean = baseEntity.getObj();
                    depositDateTv.setText(OtherUtil.checkEmptyDefault(objBean.getCreateTime()));
                    depositContentTv.setText(OtherUtil.checkEmptyDefault(objBean.getRemark()));
                } else {
                    // On a failed status nothing is written to the text views; only the returned
                    // msg is shown.
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }
}

/*
 * Shows a payment success page for the VIP purchase, with fixed promotion tips rendered from HTML.
 * The complete button finishes the activity. onDestroy then posts a VipRefresh event on the
 * default EventBus and, when the activity is finishing, closes the other activities and opens the
 * VIP page.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *  VIP支付成功
 */
public class PaySucessVipActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.extension_tntimate_content_tv)
    TextView extensionTntimateContentTv;

    public static void start(Context mContext){
        Intent intent = new Intent(mContext,PaySucessVipActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setToolbarTitle("支付成功");
        // Html.fromHtml turns each <br/> into a line break, giving a heading, a blank line and
        // three numbered lines.
        extensionTntimateContentTv.setText(Html.fromHtml("以下推广方案可供您参考：<br/><br/>1、在大型生活超市门口,通过摆摊位、拉横幅或易拉宝的形式吸引客户扫码下载。<br/>2、推广用户下载免费赠送小礼品或优惠券<br/>3、扫码注册下载抽大奖"));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_pay_sucess;
    }

    @OnClick({R.id.pay_complete_bt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_complete_bt:
                // Finishing makes isFinishing true in onDestroy, so this path leads on to the VIP
                // page.
                finish();
                break;
        }
    }

    /**
     * 发出刷新消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including a recreation, and before the finishing check.
        EventBus.getDefault().post(new EventBusEntity.VipRefresh());
        // Only when the page is left (not recreated for a configuration change), on the main
        // thread, every activity except MainActivity is closed, then the VIP page is started from
        // this activity's context.
        if (isFinishing()) {
            // 关闭除主界面外的所有activity
            AppManager.getAppManager().exceptAppointAllFinish(MainActivity.class);
            MyImVipActivity.start(mContext);//到VIP页面
        }
    }


}

/*
 * Shows an order amount and lets the user pay from the pocket-money balance with a pay password,
 * or through WeChat. start packs the amount, options and extra arguments into an Intent, and
 * initView and initData read them back. initData also fires the balance and password-status
 * queries through the presenter and registers with EventBus. The pay button either runs the PayPwd
 * flow, which posts a SmallPayEntity carrying the password, or asks the presenter to create a
 * WeChat order; that reply comes back through employWxPay. A later TransmitEntity event makes
 * transmitMd post the saved order id with requestAuthRecordMap.
 */
package com.altevex.xingtan.common.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.entity.wx.WxEntity;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.paypwd.PayKeyboardFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener, PayOrderContract.View {
    private PayOrderContract.Presenter presenter;
    @BindView(R.id.order_moeny_tv)TextView orderMoneyTv;
    @BindView(R.id.dibs_money_tv)TextView dibsMoneyTv;
    @BindView(R.id.weixin_pay_iv)ImageView weixinPayIv;
    @BindView(R.id.dibs_rlt)RelativeLayout dibsRlt;
    @BindView(R.id.dibs_pay_iv)ImageView dibsPayIv;
    /**
     * Balance string taken from the last formatDibs reply; it starts as "0".
     */
    private String amount = "0";
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final String VISIBLE_SMALL_KEY = "VISIBLE_SMALL";
    public static final String AGGREGATE_MONEY_KEY = "aggregate_money";
    public static final String OMALL_TERRITORYID_KEY = "omall_territoryid";
    private final List<ImageView> payOptionList=new ArrayList<>();
    public static final String REQUEST_ARGS_MAP_KEY = "request_args_map";
    /**
     * Decides what the pay button does; any value other than 1 or 2 makes the button do nothing.
     */
    private int payMode =1;//2 微信 1小额
    private double aggregateMoney;
    private IWXAPI iwxapi;
    /**
     * Set just before a WeChat request is sent; transmitMd needs it to be non-empty.
     */
    private String orderId;//获取点击微信返回来的id
    /**
     * The launching Intent, cached in initData and read again when a WeChat order is built.
     */
    Intent intent;
    private boolean isSettingPwd = true;
    private PayKeyboardFragment dialogFrag;
    private String orderType = "1";
    /**
     * Copy of the caller's argument map from the Intent. It travels with both the balance-pay
     * event and the post-WeChat event, and stays empty when start was given no map.
     */
    private Map<String, Object> requestAuthRecordMap = new HashMap<>();
    private List<String> iPwdStatusList;

    /**
     *
     * @param activity 启动本界面的activity
     * @param aggregateMoney 订单金额，保留两位小数
     * @param requestArgsMap 支付完成后传递的参数
     * @param orderType 订单类型，微信支付时作为请求参数type
     * @param visibleSmall 为true显示小额支付，为false只显示微信支付
     * @param oMallTerritoryId 不为空时作为请求参数territoryId
     */
    public static void start(BaseActivity activity, double aggregateMoney, HashMap<String, Object> requestArgsMap, String orderType,boolean visibleSmall,String oMallTerritoryId) {
        // Rounds half up to two decimals before storing. For example, 12.125 becomes 12.13.
        double money = new BigDecimal(aggregateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra(VISIBLE_SMALL_KEY, visibleSmall);
        intent.putExtra(AGGREGATE_MONEY_KEY, money);
        if (!TextUtils.isEmpty(oMallTerritoryId)){
            // parseLong throws NumberFormatException for a non-numeric id, and it does so before
            // the activity starts.
            long territoryId = Long.parseLong(oMallTerritoryId);
            intent.putExtra(OMALL_TERRITORYID_KEY,territoryId);
        }
        // An empty map is left out, so the activity sees no REQUEST_ARGS_MAP_KEY extra and
        // requestAuthRecordMap stays empty.
        if (!CollectionUtil.isEmpty(requestArgsMap)) {
            intent.putExtra(REQUEST_ARGS_MAP_KEY, requestArgsMap);
        }
        intent.putExtra(ORDER_TYPE_KEY, orderType);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_robred_packet_pay;
    }

    @Override
    protected void initView() {
        setToolbarTitle("支付订单");
        presenter = new PayOrderPresenter<>();
        presenter.init(this);
        aggregateMoney = getIntent().getDoubleExtra(AGGREGATE_MONEY_KEY, 0);
        // The layout's text is used as the format pattern, so it needs a specifier that accepts a
        // double. With no specifier, the text is shown unchanged.
        String orderMoneyText = String.format(orderMoneyTv.getText().toString(), aggregateMoney);
        orderMoneyTv.setText(orderMoneyText);
        // The API must be registered here, before employWxPay calls sendReq.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        // Both queries start before the Intent extras are read, and their replies arrive later
        // through formatDibs and settingPwdStatus. The WeChat branch of onClick clears and refills
        // this same requestArgsMap.
        presenter.getDibsSurplus(requestArgsMap);
        presenter.isSettingPwd(requestArgsMap);
        // The list holds the two check-mark images; visiblePayOption shows the one whose id it is
        // given.
        payOptionList.clear();
        payOptionList.add(dibsPayIv);
        payOptionList.add(weixinPayIv);
        intent = getIntent();
        if (intent.hasExtra(REQUEST_ARGS_MAP_KEY)) {
            // The entries are copied into requestAuthRecordMap rather than kept by reference. The
            // cast relies on start having stored a HashMap.
            Map<String, Object> authRecordMap = (HashMap<String, Object>) intent.getSerializableExtra(REQUEST_ARGS_MAP_KEY);
            requestAuthRecordMap.putAll(authRecordMap);
        }
        // A missing extra defaults to showing the balance option. false hides the balance row and
        // preselects WeChat.
        boolean visiblePay = intent.getBooleanExtra(VISIBLE_SMALL_KEY, true);
        if (visiblePay){
            payMode = 1;
            presenter.visiblePayOption(payOptionList,R.id.dibs_pay_iv);
        }else {
            dibsRlt.setVisibility(View.GONE);
            payMode = 2;
            presenter.visiblePayOption(payOptionList,R.id.weixin_pay_iv);
        }
        orderType = intent.getStringExtra(ORDER_TYPE_KEY);
        // Paired with the unregister in onDestroy; this registration is what lets transmitMd
        // receive events.
        EventBus.getDefault().register(this);
        // onClick relies on payPwd and callBack being set here.
        payPwd = new PayPwd(this, requestArgsMap);
        payPwd.isSetPennyPayPwd();
        callBack = new PayPwd.CallBack() {
            @Override
            public void inputPwdEnd(String payPwd) {
                EventBusEntity.SmallPayEntity smallPayEntity = new EventBusEntity.SmallPayEntity();
                smallPayEntity.payPassword = payPwd;
                smallPayEntity.redPacketMoney = aggregateMoney;
                smallPayEntity.rPacketMap = requestAuthRecordMap;
                EventBus.getDefault().post(smallPayEntity);
            }

            @Override
            public void settingPayPwd(String payPwd) {
                LogUtils.d("设置密码成功");
                // A newly set password goes straight into the same post, so setting a password
                // continues into paying.
                inputPwdEnd(payPwd);
            }
        };
    }

    @OnClick({R.id.dibs_rlt, R.id.immediately_pay_bt,R.id.weixin_rlt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dibs_rlt:
                payMode = 1;
                presenter.visiblePayOption(payOptionList,R.id.dibs_pay_iv);
                break;

            case R.id.immediately_pay_bt:
                if (payMode == 1) {
                    // Pays with the existing password, or first sets one; both paths end in
                    // callBack.
                    if(payPwd.getIsSetPayPwd()) {
                        payPwd.pay(callBack);
                    }else {
                        payPwd.setting(callBack);
                    }

                } else if (payMode == 2) {
                    // The map is cleared so that only type, orderMoney and an optional territoryId
                    // are sent. Example: orderType "1", amount 12.13 and territory 42 send type
                    // "1", orderMoney "12.13" and territoryId 42L.
                    requestArgsMap.clear();
                    requestArgsMap.put("type", orderType);
                    requestArgsMap.put("orderMoney", String.valueOf(aggregateMoney));
                    // Checking hasExtra avoids sending the 0 default when start was given no
                    // territory id.
                    if (intent.hasExtra(OMALL_TERRITORYID_KEY)){
                        long territoryId = intent.getLongExtra(OMALL_TERRITORYID_KEY, 0);
                        requestArgsMap.put("territoryId",territoryId);
                    }

                    presenter.request(requestArgsMap);
                }
                break;
            case R.id.weixin_rlt:
                payMode =2;
                presenter.visiblePayOption(payOptionList,R.id.weixin_pay_iv);
                break;
        }
    }

    @Override
    public void employWxPay(WxEntity wxEntity) {
        // Copies the server's prepay fields into a PayReq one to one. orderId is kept in a field
        // so that transmitMd can report it later.
        WxEntity.ObjBean objBean = wxEntity.getObj();
        // 微信客户端支持支付的最低SDK版本
        boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 570425345;
        if(!isPaySupported){
            ToastUtil.showCentertoast("你的微信版本太低，不支持微信支付");
        }else {
            PayReq payReq = new PayReq();
            payReq.appId = objBean.getAppId();
            payReq.partnerId = objBean.getPartnerId();
            payReq.prepayId = objBean.getPrePayId();
            payReq.nonceStr = objBean.getNonceStr();
            payReq.timeStamp = objBean.getTimestamp();
            payReq.packageValue = objBean.getPackageStr();
            payReq.sign = objBean.getSign();
            payReq.extData = objBean.getOrderId();
            orderId = objBean.getOrderId();
            // flag is only logged, and nothing here branches on it.
            boolean flag = iwxapi.sendReq(payReq);
            LogUtils.d("调用微信返回状态:flag =="+flag);
        }
    }

    @Override
    public void formatDibs(MyPocketMoneyEntity myPocketMoneyEntity) {
        MyPocketMoneyEntity.ObjBean objBean = myPocketMoneyEntity.getObj();
        if(null != objBean) {
            // The label's current text serves as the format pattern, and the balance string fills
            // its placeholder.
            String strDibsMoney = trimTextView(dibsMoneyTv);
            amount = objBean.getAmount();
            String format = String.format(strDibsMoney, amount);
            dibsMoneyTv.setText(format);
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)

    public void transmitMd(EventBusEntity.TransmitEntity transmitEntity) {//微信支付回调后传递订单id
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showCentertoast("微信支付订单为空");
        } else {
            EventBusEntity.SendRobredPacketEntity sendRobredPacketEntity = new EventBusEntity.SendRobredPacketEntity();
            sendRobredPacketEntity.serialNumber = orderId;
            sendRobredPacketEntity.requestAuthRecordMap = requestAuthRecordMap;
            EventBus.getDefault().post(sendRobredPacketEntity);
        }
    }

    @Override
    public void dismissDialog() {

        dialogFrag.dismiss();
    }

    @Override
    public void settingPwdStatus(BaseEntity baseEntity) {
        if (baseEntity!=null){
            // The server's msg holds the flag. "true" in any letter case gives true, and anything
            // else, null included, gives false.
            isSettingPwd = Boolean.parseBoolean(baseEntity.getMsg());
            if (!isSettingPwd){
                iPwdStatusList = new ArrayList<>(3);
            }
        }
    }
    private PayPwd payPwd;
    private PayPwd.CallBack callBack;
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus delivers no more events to this destroyed activity; the steps
        // after it release references.
        EventBus.getDefault().unregister(this);
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        if (iwxapi != null) {
            iwxapi.unregisterApp();
            iwxapi = null;
        }
        if (!CollectionUtil.isEmpty(payOptionList)){
            payOptionList.clear();
        }
        if (dialogFrag!= null){
            dialogFrag = null;
        }

        if (!CollectionUtil.isEmpty(iPwdStatusList)){
            iPwdStatusList.clear();
            iPwdStatusList = null;
        }
        if (!CollectionUtil.isEmpty(requestAuthRecordMap)){
            requestAuthRecordMap.clear();
            requestAuthRecordMap = null;
        }
        if (callBack!=null){
            callBack = null;
        }
        if (payPwd!=null){
            // payPwd gets its own onDestroy call before the reference is dropped.
            payPwd.onDestroy();
            payPwd = null;
        }
    }

}

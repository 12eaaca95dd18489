/*
 * Collects an amount to withdraw from the change balance. The balance arrives as an intent extra,
 * and initToastText fills the hint, fee and limit texts from the withdrawal config cached in
 * ConsumerApplication. A text watcher previews the amount that will arrive after the fee and
 * enables or disables confirm. Confirm checks the amount against the balance and the limits, then
 * opens SmsCodeActivity with the amount and the WeChat open id. If WeChat is not bound and no open
 * id is known, confirm starts a WeChat login instead; its result comes back as an EventBus event
 * to wxLoginSucess, which fetches and stores the open id, so the user confirms again afterwards.
 * objBean and wxSingleLowestAmounts are set by initToastText and read by both the watcher and the
 * click handler.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.SimpleTextWatcher;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.ExtractDibsContract;
import com.altevex.xingtan.my.entity.BindWechatAlipayEntity;
import com.altevex.xingtan.my.presenter.ExtractDibsPresenter;
import com.altevex.xingtan.utils.DoubleArith;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.altevex.xingtan.view.dialog.LoadingDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：提取零钱页面
 */
public class ExtractDibsActivity extends BaseActivity implements View.OnClickListener, ExtractDibsContract.View {

    @BindView(R.id.extract_money_edit)
    EditText extractMoneyEdit;
    @BindView(R.id.extract_money_toast_tv)
    TextView extractMoneyToastTv;
    @BindView(R.id.poundage_lowest_toast_tv)
    TextView poundageLowestToastTv;
    @BindView(R.id.pay_toast_tv)
    TextView payToastTv;
    @BindView(R.id.confirm_bt)
    Button confirmBt;
    @BindView(R.id.go_account_money_tv)
    TextView goAccountMoneyTv;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;

    /**
     * Intent extra key under which start stores the balance and initView reads it back.
     */
    public static final String EXTRACT_MONEY_KEY = "extract_money";
    private int type = 1;
    /**
     * Balance available for withdrawal, read from the intent in initView and 0 when the extra is
     * absent. Confirm rejects amounts above it, and the all button copies it into the input.
     */
    private double extract_money;


    /**
     * Launches the page with the current balance, which initView reads back as a double.
     */
    public static void start(Context context, Double moneyText) {
        Intent intent = new Intent(context, ExtractDibsActivity.class);
        intent.putExtra(EXTRACT_MONEY_KEY, moneyText);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_extract_dibs;
    }
    @Override
    protected void initView() {
        setToolbarTitle("零钱提现");
        extract_money = getIntent().getDoubleExtra(EXTRACT_MONEY_KEY, 0);
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("提现明细");
        // The toast view's own text is the String.format pattern, so its placeholder receives the
        // balance truncated to two decimals by formatMoney.
        String extractMoneyToastText = String.format(trimTextView(extractMoneyToastTv), formatMoney(extract_money));
        extractMoneyToastTv.setText(extractMoneyToastText);
        initToastText();
    }

    private void initToastText() {
        // objBean stays null when the application has no withdrawal config cached. The hint, fee
        // and limit texts then keep their layout text, and wxSingleLowestAmounts stays 0, so
        // confirm applies no minimum.
        objBean = ConsumerApplication.extractDibsEntity;
        if (objBean != null) {
            //提现最低金额
            wxSingleLowestAmounts = objBean.getWxSingleLowestAmounts();
            // The hint is used as a format pattern with a double argument, so its placeholder must
            // accept a floating-point value or String.format throws.
            String sfExtractMoenyText = String.format(extractMoneyEdit.getHint().toString(), wxSingleLowestAmounts);
            extractMoneyEdit.setHint(sfExtractMoenyText);
            //提现手续费文案填充
            String poundageLowestToastText = poundageLowestToastTv.getText().toString();
            // Every occurrence of the markers di and gao in the layout text is replaced by the
            // lowest and the highest single fee.
            poundageLowestToastText = poundageLowestToastText.replace("di", String.valueOf(objBean.getWxSingleLowestPoundage()))
                    .replace("gao", String.valueOf(objBean.getWxSingleHighestPoundage()));
            poundageLowestToastTv.setText(poundageLowestToastText);
            //每日提现上限转换为文字
            double wxPerDayHighestAmounts = objBean.getWxPerDayHighestAmounts();
            StringBuilder wxPerDayHighestAmountsBdr = new StringBuilder();
            // The cast binds before the division, so the cap is truncated to whole units of the
            // chosen scale: 800 gives 8百, 5000 gives 5千, and 1500 gives 1千. A cap of 100000 or
            // more matches no branch and leaves the builder empty.
            if (wxPerDayHighestAmounts < 1000) {
                wxPerDayHighestAmountsBdr.append(String.valueOf((int) wxPerDayHighestAmounts / 100));
                wxPerDayHighestAmountsBdr.append("百");
            } else if (wxPerDayHighestAmounts < 10000) {
                wxPerDayHighestAmountsBdr.append(String.valueOf((int) wxPerDayHighestAmounts / 1000));
                wxPerDayHighestAmountsBdr.append("千");
            } else if (wxPerDayHighestAmounts < 100000) {
                wxPerDayHighestAmountsBdr.append(String.valueOf((int) wxPerDayHighestAmounts / 10000));
                wxPerDayHighestAmountsBdr.append("万");
            }
            //提现到账限额填充
            String payToastText = payToastTv.getText().toString();
            // Replaces the gao marker in the arrival-limit text with the cap as spelled above.
            String sfPayToastText = payToastText.replace("gao", wxPerDayHighestAmountsBdr.toString());
            payToastTv.setText(sfPayToastText);
        }
    }

    @Override
    protected void initData() {

        // The presenter is created here and attached to this view, and onDestroy detaches it.
        this.presenter = new ExtractDibsPresenter<>();
        this.presenter.init(this);

        // requestArgsMap is shared with wxLoginSucess, which puts a code into it, so it is cleared
        // to send this request with no arguments.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
        //初始化数据
        ftAccountMoney("0.0");
        operationConfirmBt(false, R.drawable.bg_gray_border);

        // Registration lets wxLoginSucess receive the WeChat login result, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        extractMoneyEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // Empty text resets the preview and disables confirm but does not return, so the
                // isMoney check below still runs on the empty string.
                if (TextUtils.isEmpty(inputText)) {
                    ftAccountMoney("0");
                    operationConfirmBt(false, R.drawable.bg_gray_border);
                }
                if (RegexUtil.isMoney(inputText)) {
                    double extractMoney = Double.parseDouble(inputText);
                    // Below the single minimum, the preview shows the typed amount unchanged and
                    // confirm stays disabled. With no config cached there is no minimum: confirm
                    // is enabled and the preview is left as it was.
                    if (objBean != null && extractMoney < objBean.getWxSingleLowestAmounts()) {
                        ftAccountMoney(inputText);
                        operationConfirmBt(false, R.drawable.bg_gray_border);
                    } else {
                        operationConfirmBt(true, R.drawable.bg_pink_border);
                        if (objBean != null) {
                            //核算到账金额
                            double wxPoundageRate = objBean.getWxPoundageRate();
                            double wxPoundage = DoubleArith.mul(extractMoney, wxPoundageRate);
                            Double arrivalAmount;
                            if (wxPoundage < objBean.getWxSingleLowestPoundage()) {
                                arrivalAmount = DoubleArith.sub(extractMoney, objBean.getWxSingleLowestPoundage());
                            } else if (wxPoundage > objBean.getWxSingleHighestPoundage()) {
                                arrivalAmount = DoubleArith.sub(extractMoney, objBean.getWxSingleHighestPoundage());
                            } else {
                                arrivalAmount = DoubleArith.sub(extractMoney, wxPoundage);
                            }
                            ftAccountMoney(arrivalAmount.toString());
                        }
                    }
                } else {
                    // Text that is not a valid money value disables confirm and leaves the preview
                    // as last set.
                    operationConfirmBt(false, R.drawable.bg_gray_border);
                }
            }
        });
    }

    @OnClick({R.id.all_extract_tv, R.id.extract_dibs_clt,
            R.id.tv_refund_project_title, R.id.confirm_bt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_extract_tv:
                // A balance of 0.01 or less is refused. Otherwise setText fires the watcher, which
                // recomputes the preview and the button state for the full balance.
                if (extract_money > 0.01) {
                    extractMoneyEdit.setText(formatMoney(extract_money));
                } else {
                    ToastUtil.showCentertoast("金额必须大于0");
                }

                break;
            case R.id.confirm_bt:
                // Validation repeats here because the watcher checks less: it enables confirm with
                // no minimum when no config is cached, and it never checks the balance or the
                // maximum.
                String extractMoneyText = trimEditText(extractMoneyEdit);
                if (RegexUtil.isMoney(extractMoneyText)) {
                    double extractMoney = Double.parseDouble(extractMoneyText);
                    // Checks run in this order: balance, single minimum, single maximum, then
                    // WeChat binding. The maximum is read from
                    // ConsumerApplication.extractDibsEntity directly, not from objBean; with no
                    // config cached no maximum applies.
                    if (extractMoney <= this.extract_money) {
                        if(extractMoney < wxSingleLowestAmounts){
                            ToastUtil.showCentertoast("提现金额不能小于"+(int)wxSingleLowestAmounts);
                        }else if(ConsumerApplication.extractDibsEntity != null && extractMoney > ConsumerApplication.extractDibsEntity.getWxSingleHighestAmounts()){
                            ToastUtil.showCentertoast("提现金额不能大于"+(int)ConsumerApplication.extractDibsEntity.getWxSingleHighestAmounts());
                        }else{
                            // bindWechat starts true, so no login is attempted until showBindType
                            // reports an unbound account. The login uses iwxapi, which
                            // showBindType sets in that same unbound case. The return leaves
                            // SmsCodeActivity for a later tap, once wxLoginSucess has stored the
                            // open id.
                            if(!bindWechat &&TextUtils.isEmpty(ConsumerApplication.wx_open_id)){
                                presenter.wxLogin(iwxapi);
                                return;
                            }
                            SmsCodeActivity.start(this.mContext, extractMoney, ConsumerApplication.wx_open_id);
                        }
                    } else {
                        ToastUtil.showCentertoast("你的零钱余额不够");
                    }
                } else {
                    ToastUtil.showCentertoast("请输入正确的提现金额");
                }
                break;
            case R.id.extract_dibs_clt:
                SoftInputUtil.hideKeyboard(this);
                break;
            case R.id.tv_refund_project_title:
                DepositMoneyDetailsActivity.start(this.mContext);
                break;
        }
    }

    /**
     * Single-withdrawal minimum copied from the config by initToastText, or 0 when no config is
     * cached.
     */
    private double wxSingleLowestAmounts;
    /**
     * Cached withdrawal config, set in initToastText, read by the watcher and cleared in
     * onDestroy.
     */
    ServiceDataEntity.ExtractDibsEntity.ObjBean objBean;

    private boolean bindAlipay =true;
    /**
     * Binding flags set by showBindType. They start true, so no WeChat login is attempted before
     * it runs.
     */
    private boolean bindWechat =true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginSucess(EventBusEntity.PayArgsBean payArgsBean){
        requestArgsMap.put("code",payArgsBean.code);
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_OPEN_ID_URL, requestArgsMap);
        LoadingDialog.show(mContext);
        SJJNetworkProxy.getInstance().get(url, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult response) {
                LoadingDialog.hide(mContext);
                String message = response.getMessage();
                // A body that does not parse is passed to onNetworkError with code 500, after the
                // dialog has already been hidden.
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if(OtherUtil.checkRequestStatus(baseEntity)){
                    // On a successful status the msg field carries the open id; otherwise msg is
                    // shown as the error text.
                    ConsumerApplication.wx_open_id = baseEntity.getMsg();
                    ToastUtil.showCentertoast("登录成功");
                }else{
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }
    /**
     * 确认按钮操作
     *
     * @param touch false不可点击状态,true 可点击状态
     */
    private void operationConfirmBt(boolean touch, int drawableId) {
        // The button changes only when its enabled state actually differs, so repeated calls with
        // the same state do not reload the drawable.
        if (touch && !confirmBt.isEnabled()) {
            confirmBt.setEnabled(touch);
            confirmBt.setBackground(UIUtil.getDrawable(drawableId));
        } else if (!touch && confirmBt.isEnabled()) {
            confirmBt.setEnabled(touch);
            confirmBt.setBackground(UIUtil.getDrawable(drawableId));
        }
    }

    /**
     * 设置到账钱数
     */
    private void ftAccountMoney(String moneyText) {
        String goAccountMoneyText = goAccountMoneyTv.getText().toString();
        String moneyTag = "￥";
        // Only text containing ￥ is updated. Everything from the first ￥ to the end is replaced by
        // ￥, the amount truncated to two decimals, and 元, so a text ending in ￥0.00元 ends in
        // ￥12.34元 for 12.349. moneyText must parse as a double or parseDouble throws.
        if (goAccountMoneyText.contains(moneyTag)) {
            StringBuilder moneyTextSbr = new StringBuilder(moneyTag);
            double inputMoney = Double.parseDouble(moneyText);
            moneyTextSbr.append(formatMoney(inputMoney));
            moneyTextSbr.append("元");
            String subGoAccountMoneyText = goAccountMoneyText.substring(goAccountMoneyText.indexOf(moneyTag), goAccountMoneyText.length());
            goAccountMoneyTv.setText(goAccountMoneyText.replace(subGoAccountMoneyText, moneyTextSbr));
        }
    }

    //-----------------------start--------------mvp-----------------------------
    ExtractDibsContract.Presenter presenter;
    IWXAPI iwxapi;
    @Override
    public void showBindType(BindWechatAlipayEntity bindWechatAlipayEntity){
        // When not bound, this registers with WeChat and keeps the handle for wxLogin in the
        // confirm branch. When bound, the server's open id is stored globally and is later passed
        // on to SmsCodeActivity.
        BindWechatAlipayEntity.ObjBean objBean = bindWechatAlipayEntity.getObj();
        this.bindAlipay = objBean.isBindAlipay();
        this.bindWechat = objBean.isBindWechat();
        if(!bindWechat){
            iwxapi= presenter.registerToWX();
        }else{
            ConsumerApplication.wx_open_id = bindWechatAlipayEntity.getObj().getWxOpenId();
        }
    }
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    //-----------------------end--------------mvp-----------------------------


    public static String formatMoney(double num) {
        // BigDecimal.valueOf(double) takes the double's shortest decimal text and ROUND_DOWN
        // truncates. So 12.349 gives "12.34", and 0.29 stays "0.29".
        BigDecimal bigDecimal = BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_DOWN);
        return bigDecimal.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (iwxapi != null) {
            iwxapi = null;
        }
        if(objBean !=null){
            objBean = null;
        }
    }
}

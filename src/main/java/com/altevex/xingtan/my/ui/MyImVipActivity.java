/*
 * Shows the VIP member screen: the presenter loads the user's VIP record into the header and shows
 * an earnings or followers list fragment for the checked tab. initView registers with EventBus and
 * onDestroy unregisters, so any VipRefresh event in between reloads both parts through
 * requestData. The invite button either shows a notice that invite slots are full, based on
 * extendFlag from showUserInfo, or checks storage permission and has the presenter share the QR
 * code built from the record's share URL. On exit, the cached record is posted as a
 * MyUserInfoEntity for other subscribers.
 */
package com.altevex.xingtan.my.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.shared.ShareCallBack;
import com.altevex.xingtan.main.entity.MyUserInfoEntity;
import com.altevex.xingtan.my.contract.MyImVipContract;
import com.altevex.xingtan.my.entity.MyImVipEntity;
import com.altevex.xingtan.my.presenter.MyImVipPresenter;
import com.altevex.xingtan.my.view.StillMoreSeeDialog;
import com.altevex.xingtan.my.view.VipRequestUserEndDialog;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyImVipActivity extends BaseActivity implements MyImVipContract.View, View.OnClickListener {

    @BindView(R.id.is_owner_iv)
    ImageView isOwnerIv;
    @BindView(R.id.is_vip_iv)
    ImageView isVipIv;
    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.recharge_money_tv)
    TextView rechargeMoneyTv;
    @BindView(R.id.overplus_extend_person_count_tv)
    TextView overplusExtendPersonCountTv;
    @BindView(R.id.person_count_tv)
    TextView personCountTv;
    @BindView(R.id.my_proceeds_rbn)
    RadioButton myProceedsRbn;
    @BindView(R.id.vip_advert_tv)
    TextView vipAdvertTv;
    @BindView(R.id.still_more_see_tv)
    TextView stillMoreSeeTv;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches on it to
     * resume sharing.
     */
    public static final int QR_CODE_STATUS = 23;
    
    /**
     * Created with the field but used only after initData calls init(this); onDestroy detaches it
     * and sets it to null.
     */
    private MyImVipContract.Presenter presenter = new MyImVipPresenter<>();
    
    /**
     * Last record shown; onDestroy reads it again to build the posted user info.
     */
    private MyImVipEntity.ObjBean myImObjBean;
    
    /**
     * False while the last response shows no free invite slots; a later response (after a
     * recharge) sets it again.
     */
    private boolean extendFlag = true;
    private ShareCallBack shareCallBack = new ShareCallBack(this);
    /**
     * Holds the detailed equity text that the "see more" dialog shows; before any record arrives
     * it is empty.
     */
    private StringBuilder specificEquityBuilder = new StringBuilder();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyImVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_im_vip;
    }

    @Override
    protected void initView() {
        setToolbarTitle("我是VIP");
        stillMoreSeeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        shareCallBack.isFinishActivity(false);
        presenter.init(this);
        // requestArgsMap comes from BaseActivity; clearing it makes the first request go out with
        // no leftover arguments.
        requestArgsMap.clear();
        requestData();
    }

    /**
     * Delivered on the main thread; reloads the user data and the list of the checked tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipData(EventBusEntity.VipRefresh vipRefresh){
        requestData();
    }
    
    /**
     * Called from initData and from each VipRefresh event; it reloads the header and replaces the
     * list with a new fragment instance each time.
     */
    void requestData(){
        presenter.request(requestArgsMap);
        // Shows a new fragment for the checked tab: earnings, else followers.
        presenter.showSelectFragment(myProceedsRbn.isChecked() ? new MyVipProceedsFragment() : new MyVipFollowerFragment());
    }
    
    @Override
    public void showUserInfo(MyImVipEntity.ObjBean objBean) {
        // A null record leaves the previous header, extendFlag and equity text unchanged.
        if (objBean != null) {
            myImObjBean = objBean;
            GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(objBean.getHeadImg()), userLogoIv);
            if (objBean.isLeader()) {
                isOwnerIv.setVisibility(View.VISIBLE);
            }
            isVipIv.setVisibility(View.VISIBLE);
            nickNameTv.setText(OtherUtil.checkEmptyDefault(objBean.getNickName()));
            // The account text view's text, as returned by trimTextView, serves as the format
            // pattern for the user id.
            String accountText = String.format(trimTextView(accountTv), objBean.getUserId());
            accountTv.setText(accountText);
            rechargeMoneyTv.setText(OtherUtil.checkEmptyDefault(objBean.getAmount()));
            overplusExtendPersonCountTv.setText(String.valueOf(objBean.getPropagableNum()));
            personCountTv.setText(String.valueOf(objBean.getPromotedNum()));
            vipAdvertTv.setText(OtherUtil.checkEmptyDefault(objBean.getEquity()));
            // Builds HTML so that only the amount shows in red; for example, earnings of 12.5 show
            // as "我的收益  12.5元" with 12.5 in red.
            myProceedsRbn.setText(Html.fromHtml("我的收益  <font color='#FF0000'>" + objBean.getMyEarnings() + "</font>元"));
            // Example: 5 propagable and 5 promoted gives 0, so extendFlag is false and the invite
            // button shows the full-slots dialog; 5 and 3 gives true.
            extendFlag = objBean.getPropagableNum() - objBean.getPromotedNum() != 0;
            // Reset before appending, so each refresh replaces the equity text instead of adding
            // to it.
            specificEquityBuilder.setLength(0);
            specificEquityBuilder.append(OtherUtil.checkEmptyDefault(objBean.getSpecificEquity()));
            // Hands the share URL to the presenter for the QR code that the invite button later
            // shares.
            presenter.createQrcode(OtherUtil.checkEmptyDefault(objBean.getShareUrl()));
        }
    }

    /**
     * Both radio buttons report here; the button being unchecked fires with checked false and is
     * ignored, so each tab switch replaces the fragment once.
     */
    @OnCheckedChanged({R.id.my_proceeds_rbn,R.id.my_follower_rbn})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {

        if(checked) {
            switch (button.getId()) {
                case R.id.my_proceeds_rbn:
                    presenter.showSelectFragment(new MyVipProceedsFragment());
                    break;

                case R.id.my_follower_rbn:
                    presenter.showSelectFragment(new MyVipFollowerFragment());
                    break;
            }
        }
    }

    @OnClick({R.id.recharge_money_bt, R.id.request_vip_bt ,R.id.still_more_see_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            /** 充值*/
            case R.id.recharge_money_bt:
                BecomeVipDetailsActivity.start(mContext);
                break;

            /** 邀请VIP*/
            case R.id.request_vip_bt:
                // When no slots are free, only the dialog is shown and no permission or share step
                // runs.
                if(!extendFlag){

                    VipRequestUserEndDialog vipRequestUserEndDialog = new VipRequestUserEndDialog();
                    vipRequestUserEndDialog.setShowText("您的下级会员已满员<br/><br/>为避免影响您的推广收益<br/><br/>您可进行充值增加下级名额");
                    vipRequestUserEndDialog.show(getFragmentManager(), "request_vip_bt");
                }else {
                    // Sharing goes ahead directly only when read-storage permission is already
                    // held and OtherUtil.hasSdcard is true; otherwise the permission request
                    // continues in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, QR_CODE_STATUS);
                    } else {
                        if (OtherUtil.hasSdcard()) {
                            presenter.shareQrcode();
                        } else {
                            ToastUtil.showCentertoast("设备没有SD卡！");
                        }
                    }
                }
                break;
            case R.id.still_more_see_tv:
                StillMoreSeeDialog stillMoreSeeDialog = new StillMoreSeeDialog();
                // Shows the equity text as of the last non-null showUserInfo.
                stillMoreSeeDialog.setText(specificEquityBuilder.toString());
                stillMoreSeeDialog.show(getFragmentManager(), "still_more_see_tv");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 20112 are handled; the channel and status
        // extras default to -1 when absent and are passed on to shareCallBack.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // share result
                case 20112:
                    if (data != null) {
                        int showChannel = data.getIntExtra("extra_show_channel", -1);
                        int status = data.getIntExtra("extra_share_status", -1);
                        shareCallBack.onShareCallback(showChannel, status);
                    }
                    break;
            }
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == QR_CODE_STATUS) {
            // An empty grantResults array, as when the prompt is dismissed, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.shareQrcode();
            }else {
                ToastUtil.showBottomtoast("请允许打开SD权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the nickname, avatar and leader flag from the last record, with isVip fixed to 1,
        // before unregistering; nothing is posted if no record ever arrived.
        if (myImObjBean != null) {
            MyUserInfoEntity myUserInfoEntity = new MyUserInfoEntity();
            MyUserInfoEntity.ObjBean objBean = new MyUserInfoEntity.ObjBean();
            myUserInfoEntity.setObj(objBean);
            objBean.setNickName(myImObjBean.getNickName());
            objBean.setAvatar(myImObjBean.getHeadImg());
            objBean.setIsVip(1);
            objBean.setIsLeader(myImObjBean.isLeader() ? 1 : 0);
            EventBus.getDefault().post(myUserInfoEntity);
        }
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // Detaches the presenter from this view before dropping the reference.
            presenter.detachView();
            presenter = null;
        }
        if (shareCallBack != null) {
            shareCallBack = null;
        }
        if (specificEquityBuilder != null) {
            specificEquityBuilder.setLength(0);
            specificEquityBuilder = null;
        }
        if (myImObjBean != null) {
            myImObjBean = null;
        }
    }
}

/*
 * Runs the profile tab: initView creates the presenter, and initData asks it for the user's info
 * with an empty argument map and subscribes the fragment to the default EventBus. showUserInfo is
 * both the contract's view callback and an EventBus subscriber on the main thread, so a posted
 * MyUserInfoEntity refreshes avatar, nickname, badges and account text. Taps on the rows open
 * other activities, and where the VIP row leads depends on the flag set by the last info received.
 * onDestroy unsubscribes and detaches the presenter.
 */
package com.altevex.xingtan.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.main.contract.MyContract;
import com.altevex.xingtan.main.entity.MyUserInfoEntity;
import com.altevex.xingtan.main.presenter.MyPresenter;
import com.altevex.xingtan.my.ui.BecomeVipActivity;
import com.altevex.xingtan.my.ui.MyImVipActivity;
import com.altevex.xingtan.my.ui.MyPrincipalActivity;
import com.altevex.xingtan.my.ui.MyPurseActivity;
import com.altevex.xingtan.my.ui.MySettingActivity;
import com.altevex.xingtan.my.ui.SettingApplicationActivity;
import com.altevex.xingtan.my.ui.ShareQrcodeMakeMoneyActivity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener, MyContract.View {

  @BindView(R.id.user_logo_iv) ImageView userLogoIv;
  @BindView(R.id.user_nickname_tv) TextView nickNameTv;
  @BindView(R.id.user_account_tv) TextView userAccountTv;
  @BindView(R.id.tv_common_title) TextView titleTv;
  @BindView(R.id.is_vip_iv) ImageView isVipIv;
  @BindView(R.id.is_owner_iv) ImageView isOwnerIv;
  private MyContract.Presenter presenter;
  /**
   * Stays false until user info reports 1, so a tap on the VIP row before then opens the
   * become-VIP screen.
   */
  private boolean isVip = false;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_my;
  }

  @Override protected void initView() {
    presenter = new MyPresenter<>();
    presenter.init(this);
  }

  @Override protected void initData() {
    requestArgsMap.clear();
    presenter.getUserInfo(requestArgsMap);
    // EventBus throws when the same subscriber registers twice, so this pairs with the single
    // unregister in onDestroy.
    EventBus.getDefault().register(this);
  }


  @OnClick({ R.id.send_info_lay, R.id.share_qrcode_rlt, R.id.my_vip_rlt,
      R.id.my_customer_rlt, R.id.my_purse_rlt,
      R.id.my_setting_rlt }) @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.send_info_lay:
        MySettingActivity.start(getActivity());
        break;
      case R.id.my_vip_rlt://我的VIP
        if (isVip) MyImVipActivity.start(getActivity());
        else BecomeVipActivity.start(getActivity());
        break;
      case R.id.my_customer_rlt://我的委托人
        MyPrincipalActivity.start(getActivity());
        break;
      case R.id.share_qrcode_rlt://分享二维码来赚钱
        ShareQrcodeMakeMoneyActivity.start(getActivity());
        break;
      case R.id.my_purse_rlt:
        MyPurseActivity.start(getActivity());
        break;
      case R.id.my_setting_rlt:
        SettingApplicationActivity.start(getActivity());
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) @Override
  public void showUserInfo(MyUserInfoEntity entity) {
    MyUserInfoEntity.ObjBean objBean = entity.getObj();
    // With no obj in the entity, the views keep what they last showed.
    if (objBean == null) return;
    String avatarImg = objBean.getAvatar();    //用户头像
    GlideUtil.loadCircleImage(getActivity(), avatarImg, userLogoIv);
    nickNameTv.setText(OtherUtil.repMoblieText(objBean.getNickName()));
    // Only 1 and 0 are handled; any other value leaves isVip and the badge as they were, and the
    // owner badge below follows the same rule.
    if (objBean.getIsVip() == 1) {
      isVip = true;
      isVipIv.setVisibility(View.VISIBLE);
    } else if (objBean.getIsVip() == 0) {
      isVip = false;
      isVipIv.setVisibility(View.GONE);
    }
    if (objBean.getIsLeader() == 1) {
      isOwnerIv.setVisibility(View.VISIBLE);
    } else if (objBean.getIsLeader() == 0) {
      isOwnerIv.setVisibility(View.GONE);
    }
    // The layout's pattern "账号:%s" with userId 42 gives "账号:42"; a later call with another id
    // formats the pattern again.
    String accountContent = getString(R.string.my_account_format);
    String accountText = String.format(accountContent, String.valueOf(objBean.getUserId()));
    userAccountTv.setText(accountText);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregistering here stops later events from reaching the views of a destroyed fragment.
    EventBus.getDefault().unregister(this);
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
  }
}

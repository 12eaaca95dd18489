/*
 * Edits the user's profile. It loads the profile through MySettingPresenter and shows it in the
 * bound views. Each row opens ShowSettingInfoActivity with a request code, and onActivityResult
 * writes the reply back into the matching view. For avatar changes, initView gives PhotoActivity
 * this screen's avatar view, and initData installs the callback that turns an uploaded path into
 * an updateAvatar request. Nickname and avatar changes are saved into the AccountManager member,
 * and the nickname also goes to RongIM. On destroy, the values on screen are posted on EventBus as
 * a MyUserInfoEntity.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.PhotoActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.main.entity.MyUserInfoEntity;
import com.altevex.xingtan.my.contract.MySettingContract;
import com.altevex.xingtan.my.entity.UserInfoEntity;
import com.altevex.xingtan.my.presenter.MySettingPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:  设置页面
 */
public class MySettingActivity extends PhotoActivity implements View.OnClickListener, MySettingContract.View {
    /**
     * The *_RESULT values are request codes passed to ShowSettingInfoActivity and matched in
     * onActivityResult. Each *_TEXT key names the extra that carries the edited value back.
     */
    public static final int NICK_NAME_RESULT = 1; //跳转设置名称
    public static final String NICK_NAME_TEXT = "nick_name";

    public static final int SEX_RESULT = 2;// 1 -- 男, 2 -- 女
    public static final String SEX_TEXT = "sex";

    public static final int CALLING_CARD_RESULT = 4;//名片二维码
    public static final int AUTOGRAPH_RESULT = 5;
    public static final String AUTOGRAPH_TEXT = "autograph";
    public static final int AREA_RESULT = 6;
    public static final String AREA_TEXT = "area";

    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;
    @BindView(R.id.user_nickname_tv)
    TextView nickNameTv;
    @BindView(R.id.user_account_tv)
    TextView userAccountTv;
    @BindView(R.id.user_sex_tv)
    TextView userSexTv;
    @BindView(R.id.user_area_tv)
    TextView userAreaTv;
    @BindView(R.id.user_autograph_tv)
    TextView userAutoGraphTv;
    @BindView(R.id.user_calling_card_tv)
    TextView userCallingCardTv;
    private MySettingContract.Presenter presenter;
    /**
     * Holds the current avatar path, taken from the loaded profile or a finished upload, and is
     * copied into the event in onDestroy.
     */
    private String imgPath;
    /**
     * isVip and isLeader are kept from the loaded profile only so onDestroy can copy them into the
     * event; the screen never shows them.
     */
    private int isVip;
    private int isLeader;

    public static void start(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initView() {
        presenter = new MySettingPresenter<>();
        presenter.init(this);
        setToolbarTitle("编辑资料");

        // Points PhotoActivity's imageLogoIv field at this screen's avatar view.
        imageLogoIv = userLogoIv;
    }

    @Override
    protected void initData() {
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
        // Called with the uploaded image path. It reuses the shared requestArgsMap and clears it
        // first, so only the avatar key reaches presenter.updateAvatar.
        uploadSucessCallback = new UploadSucessCallback() {
            @Override
            public void request(String imgPath) {
                requestArgsMap.clear();
                requestArgsMap.put("avatar", imgPath);
                presenter.updateAvatar(requestArgsMap);
            }
        };
    }

    @OnClick({R.id.user_logo_iv, R.id.user_nickname_rlt, R.id.user_sex_rlt
            , R.id.user_area_rlt, R.id.user_calling_card_rlt, R.id.user_autograph_rlt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_logo_iv:
                presenter.showUserLogoDialog(mContext);
                break;
            case R.id.user_nickname_rlt:
                // The text shown now is passed as the starting value for the edit screen.
                String nickNameText = trimTextView(nickNameTv);
                ShowSettingInfoActivity.start(this, "设置昵称", NICK_NAME_RESULT, nickNameText);
                break;
            case R.id.user_sex_rlt:
                // The sex is read from the tag, which holds the numeric code as a string, not the
                // displayed character. Before the profile loads, the tag is null and an empty
                // string is sent.
                String sexText = "";
                if (userSexTv.getTag() != null) {
                    sexText = userSexTv.getTag().toString();
                }
                ShowSettingInfoActivity.start(this, "选择性别", SEX_RESULT, sexText);
                break;
            case R.id.user_area_rlt:
                String areaText = trimTextView(userAreaTv);
                ShowSettingInfoActivity.start(this, "地区", AREA_RESULT, areaText);
                break;
            case R.id.user_calling_card_rlt:
                // The card page gets no starting value, and onActivityResult has no case for its
                // code, so its reply changes nothing here.
                ShowSettingInfoActivity.start(this, "名片二维码", CALLING_CARD_RESULT, "");
                break;
            case R.id.user_autograph_rlt:
                String autoGraphText = trimTextView(userAutoGraphTv);
                ShowSettingInfoActivity.start(this, "个性签名", AUTOGRAPH_RESULT, autoGraphText);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        String avatar = OtherUtil.checkEmptyDefault(userInfoEntity.getObj().getAvatar());
        imgPath = avatar;
        GlideUtil.loadCircleImage(mContext, imgPath, userLogoIv);

        String nickName = OtherUtil.checkEmptyDefault(userInfoEntity.getObj().getNickName());
        nickNameTv.setText(nickName);

        int sexStatus = userInfoEntity.getObj().getSex();
        // Code 1 shows 男, and any other value, 2 or 0 for example, shows 女. Either way the tag
        // keeps the raw number as text for the sex row click.
        if (1 == sexStatus) {
            userSexTv.setText("男");
            userSexTv.setTag(String.valueOf(sexStatus));
        } else {
            userSexTv.setText("女");
            userSexTv.setTag(String.valueOf(sexStatus));
        }

        String area = OtherUtil.checkEmptyDefault(userInfoEntity.getObj().getCity());
        userAreaTv.setText(area);
        // userId is turned into text for display, and onDestroy parses that text back with
        // Integer.parseInt.
        String account = OtherUtil.checkEmptyDefault(String.valueOf(userInfoEntity.getObj().getUserId()));
        userAccountTv.setText(account);
        String autoGraph = OtherUtil.checkEmptyDefault(userInfoEntity.getObj().getSignature());
        userAutoGraphTv.setText(autoGraph);

        isVip = userInfoEntity.getObj().getIsVip();
        isLeader = userInfoEntity.getObj().getIsLeader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so backing out of an edit screen leaves the views as
        // they were. Each case also checks hasExtra, and a reply without the value changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NICK_NAME_RESULT:
                    if (data.hasExtra(NICK_NAME_TEXT)) {
                        String nickNameText = data.getStringExtra(NICK_NAME_TEXT);
                        nickNameTv.setText(nickNameText);

                        //更新融云
                        if (AccountManager.isLogin()) {
                            // The stored member is edited, the old stored copy is cleared, and the
                            // edited one is saved, so later AccountManager reads return the new
                            // nickname.
                            MemberEntity memberEntity = AccountManager.getUserInfo();
                            memberEntity.getObj().setNickname(nickNameText);

                            // Builds a RongIM UserInfo from rongYunUserId, the nickname passed
                            // through repMoblieText, and the stored head image. It then refreshes
                            // both RongIM's cache entry and its current user.
                            UserInfo userInfo = new UserInfo(ConsumerApplication.rongYunUserId,
                                    OtherUtil.repMoblieText(memberEntity.getObj().getNickname()).toString(),
                                    Uri.parse(memberEntity.getObj().getHeadImg()));

                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            RongIM.getInstance().setCurrentUserInfo(userInfo);

                            AccountManager.clearLoginUserInfo();
                            AccountManager.saveUserInfo(memberEntity);
                        }
                    }
                    break;

                case SEX_RESULT:
                    if (data.hasExtra(SEX_TEXT)) {
                        // The extra is a code string: "2" shows 女 and anything else shows 男. The
                        // tag gets the same string, so the next edit starts from it.
                        userSexTv.setText("2".equals(data.getStringExtra(SEX_TEXT)) ? "女" : "男");
                        userSexTv.setTag(data.getStringExtra(SEX_TEXT));
                    }
                    break;
                case AUTOGRAPH_RESULT:
                    if (data.hasExtra(AUTOGRAPH_TEXT)) {
                        userAutoGraphTv.setText(data.getStringExtra(AUTOGRAPH_TEXT));
                    }
                    break;

                case AREA_RESULT:
                    if (data.hasExtra(AREA_TEXT)) {
                        userAreaTv.setText(data.getStringExtra(AREA_TEXT));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void setQiniuToken(String token) {
        // An empty token only shows a toast and leaves the inherited token field as it was.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showCentertoast("七牛token为空");
        } else {
            this.token = token;
        }
    }

    @Override
    public void updateAvatar(String imgPath) {
        // An empty path from the presenter is ignored, and the previous avatar stays.
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        this.imgPath = imgPath;
        GlideUtil.loadCircleImage(mContext, imgPath, userLogoIv);

        // Replaces the stored member's head image and saves it the same way as the nickname.
        // RongIM is not refreshed for the avatar.
        if (AccountManager.isLogin() && !TextUtils.isEmpty(imgPath)) {
            MemberEntity memberEntity = AccountManager.getUserInfo();
            memberEntity.getObj().setHeadImg(imgPath);

            AccountManager.clearLoginUserInfo();
            AccountManager.saveUserInfo(memberEntity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            // The toolbar home arrow closes the screen; any other item goes to the superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Builds the event from what the views show at close, so edits made here reach
        // MyUserInfoEntity listeners without a new request.
        MyUserInfoEntity myUserInfoEntity = new MyUserInfoEntity();
        MyUserInfoEntity.ObjBean objBean = new MyUserInfoEntity.ObjBean();
        myUserInfoEntity.setObj(objBean);

        objBean.setNickName(trimTextView(nickNameTv));
        objBean.setAvatar(imgPath);
        objBean.setIsVip(isVip);
        objBean.setIsLeader(isLeader);

        String accountIdText = trimTextView(userAccountTv);
        // An empty account text leaves userId unset in the posted event.
        if (!TextUtils.isEmpty(accountIdText)) {
            objBean.setUserId(Integer.parseInt(accountIdText));
        }
        EventBus.getDefault().post(myUserInfoEntity);

        // Detaches the presenter and drops the reference once the screen is gone.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}

/*
 * Sends a friend request with a verification message to a user found elsewhere. The user arrives
 * as a serialized UserInfo extra and is shown as an avatar, a nickname and a sex label. The
 * presenter is built in the constructor and attached in initData. The title-bar text view becomes
 * a bold red "发送" (send) button. Tapping it sends the user id and the trimmed message through the
 * presenter.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.contract.SubmitFriendsAskContract;
import com.altevex.xingtan.contacts.entity.FindUserEntity;
import com.altevex.xingtan.contacts.presenter.SubmitFriendsAskPresenter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.UIUtil;

/**
 * 功能描述：发送请求
 */

public class SubmitFriendsAskActivity extends BaseActivity implements View.OnClickListener,SubmitFriendsAskContract.View {

    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTv;
    @BindView(R.id.friends_describe_edit)
    EditText friendsDescribEdit;
    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_sex_tv)
    TextView userSexTv;

    private static final String USER_INFO_KEY = "user_info";
    private static final String INPUT_TEXT_KEY = "input_Text";
    private SubmitFriendsAskContract.Presenter presenter;
    /**
     * Read in initData and dereferenced there and in onClick without a null check, so start must
     * be given a non-null user.
     */
    private FindUserEntity.UserInfo userInfo;

    public SubmitFriendsAskActivity(){
        presenter = new SubmitFriendsAskPresenter<>();
    }

    /**
     * UserInfo travels as a Serializable extra and is read back with getSerializableExtra under
     * the same key.
     */
    public static void start(FindUserEntity.UserInfo userInfo, Context context){

        Intent intent = new Intent(context, SubmitFriendsAskActivity.class);
        intent.putExtra(USER_INFO_KEY,userInfo);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_friends_ask;
    }

    @Override
    protected void initView() {
        setToolbarTitle("朋友验证");
        refundProjectTv.setVisibility(View.VISIBLE);
        refundProjectTv.setTextColor(UIUtil.getColor(R.color.red));
        refundProjectTv.setText("发送");
        refundProjectTv.getPaint().setFakeBoldText(true);
        // Focus goes to the message field as soon as the view is set up.
        OtherUtil.editTextRequestFocus(friendsDescribEdit);
    }

    @Override
    protected void initData() {
        userInfo = (FindUserEntity.UserInfo)getIntent().getSerializableExtra(USER_INFO_KEY);
        presenter.init(this);
        GlideUtil.loadCircleImage(mContext,OtherUtil.checkEmptyDefault(userInfo.getAvatar()),userLogoIv);
        userNameTv.setText(OtherUtil.repMoblieText(userInfo.getNickName()));
        // Only 2 maps to "女"; 1 and every other value, for example 0, show "男".
        int sex = userInfo.getSex();
        String showSex = "男";
        if(1 == sex){
            showSex = "男";
        }else if(2 == sex){
            showSex = "女";
        }
        // The label's current text serves as the format pattern, so the layout text needs a
        // placeholder such as %s. Without one, the extra argument is ignored and the text stays
        // unchanged.
        String showSexStr = String.format(userSexTv.getText().toString(),showSex);
        userSexTv.setText(showSexStr);
    }

    @OnClick({R.id.tv_refund_project_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_refund_project_title:
                // Unlike the remarks screen, there is no emptiness check: every accepted tap sends
                // a request, even one with an empty message.
                String inputText = trimEditText(friendsDescribEdit);
                requestArgsMap.clear();
                requestArgsMap.put("friendId",OtherUtil.checkEmptyDefault(userInfo.getUserId()));
                requestArgsMap.put("message",OtherUtil.checkEmptyDefault(inputText));
                presenter.request(requestArgsMap);
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter){
            presenter.detachView();
            presenter = null;
        }

        // The user reference is dropped when the activity is destroyed.
        if(null != userInfo){
            userInfo = null;
        }
    }
}

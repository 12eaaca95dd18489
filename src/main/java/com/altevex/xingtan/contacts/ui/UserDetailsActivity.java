/*
 * Shows one contact's details, taken from a record that arrives in the starting Intent, and from
 * there opens a private chat, opens the remark screen, or shows a presenter popup. start() packs
 * the record and the operation flag into the Intent. initView() reads the flag and hides the
 * operation view, and initData() fills the views and registers for EventBus events. updateNodes()
 * receives a changed remark and stores it in nodeName, so any chat opened later uses the new name.
 * onDestroy() posts a refresh event, unregisters and detaches the presenter.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.contract.UserDetailsContract;
import com.altevex.xingtan.contacts.presenter.UserDetailsPresenter;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.view.fragment.ChatMessageFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailsActivity extends BaseActivity implements View.OnClickListener, UserDetailsContract.View {
    /**
     * Both keys are written by start() and read back in initView() and initData(), so they must
     * stay in step.
     */
    public static final String OPERATION_STATUS_KEY = "operation_status";
    public static final String RECORDS_BEAN_KEY = "records_bean";
    /**
     * Stays null when the Intent carries no record; getFriendId() exposes it.
     */
    private String friendId;
    /**
     * Title passed to the private chat and put in the user cache: the remark if there is one, else
     * the nickname, and later replaced by updateNodes().
     */
    private String nodeName;
    /**
     * Defaults to true when the extra is missing, and also decides whether opening a chat
     * refreshes the chat user cache.
     */
    private boolean operationStatus; //操作状态：true可见,false不可见
    @BindView(R.id.operation_tv)
    ImageView operationTv;

    /**
     * Created in initView(); detached and set to null in onDestroy().
     */
    UserDetailsContract.Presenter presenter;
    private ContactsInfoEntity.ObjBean.RecordsBean recordsBean;
    @BindView(R.id.toolbar_lay)
    RelativeLayout toolbarLay;
    @BindView(R.id.user_nickname_tv)
    TextView userNickNameTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;

    /**
     * The record travels as a Serializable extra, matching the getSerializableExtra read in
     * initData().
     */
    public static void start(Context context, ContactsInfoEntity.ObjBean.RecordsBean recordsBean, boolean operationStatus) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra(RECORDS_BEAN_KEY, recordsBean);
        intent.putExtra(OPERATION_STATUS_KEY, operationStatus);
        context.startActivity(intent);
    }

    protected int getLayoutResId() {
        return R.layout.activity_user_details;
    }

    @Override
    protected void initView() {
        presenter = new UserDetailsPresenter();
        presenter.init(this);
        setToolbarTitle(getString(R.string.detailed_info));

        // With no extra, the default of true keeps the operation view visible.
        operationStatus = getIntent().getBooleanExtra(OPERATION_STATUS_KEY, true);
        if (!operationStatus) {
            operationTv.setVisibility(View.GONE);
        }
    }

    protected void initData() {
        Intent intent = getIntent();
        // Without a record of the expected type, the views keep their layout text and friendId
        // stays null, but the EventBus registration below still runs.
        if (intent.hasExtra(RECORDS_BEAN_KEY) && intent.getSerializableExtra(RECORDS_BEAN_KEY) instanceof ContactsInfoEntity.ObjBean.RecordsBean) {
            recordsBean = (ContactsInfoEntity.ObjBean.RecordsBean) intent.getSerializableExtra(RECORDS_BEAN_KEY);

            // Must come after recordsBean is set, because getNodeName() reads it.
            nodeName = getNodeName();

            GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(recordsBean.getHeadImg()), userLogoIv);

            String nodeText = recordsBean.getNotes();
            userNameTv.setText(TextUtils.isEmpty(nodeText)
                    ? OtherUtil.repMoblieText(recordsBean.getNickname()) : nodeText);

            // The view's current layout text is the format pattern, so this step relies on that
            // text not having been formatted yet.
            String nickNameText = String.format(userNickNameTv.getText().toString(), OtherUtil.repMoblieText(String.valueOf(recordsBean.getNickname())));
            userNickNameTv.setText(nickNameText);

            // The id is turned into text with String.valueOf before checkEmptyDefault is applied.
            friendId = OtherUtil.checkEmptyDefault(String.valueOf(recordsBean.getFriendId()));
            String idText = String.format(userIdTv.getText().toString(), friendId);
            userIdTv.setText(idText);
        }
        // Registered here so updateNodes() can receive remark changes; onDestroy() unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 单击事件
     */
    @OnClick({R.id.operation_rlt, R.id.send_msg_btn, R.id.setting_remark_rlt, R.id.finish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_tv:
                finish();
                break;
            case R.id.operation_rlt:
                // The popup is anchored at the clicked view.
                presenter.showPopWindows(view);
                break;
            case R.id.send_msg_btn: //发送消息
                /**
                 * 启动单聊
                 */
                if (RongIM.getInstance() != null && recordsBean != null) {
                    // With the operation button hidden, the peer's display name (nodeName, so a new
                    // remark too) and avatar are put into the RongIM cache before the chat opens.
                    // The target id must carry the same "xingtan-" prefix as the startPrivateChat
                    // call below.
                    if (!operationStatus) {
                        String headImg = recordsBean.getHeadImg();
                        // A null avatar address gives a null portrait Uri instead of being parsed.
                        UserInfo userInfo = new UserInfo("xingtan-" + recordsBean.getFriendId(), OtherUtil.repMoblieText(nodeName).toString(), headImg == null ? null : Uri.parse(headImg));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        ChatMessageFragment.isThreeMessage = true;
                    }
                    // Opens the chat whether or not the cache was refreshed above, with nodeName
                    // as the chat title.
                    RongIM.getInstance().startPrivateChat(this, "xingtan-" + recordsBean.getFriendId(), nodeName);

                }
                break;
            case R.id.setting_remark_rlt: //设置备注
                // Only the friend id is passed; updateNodes() handles the SettingRemarksEntity
                // event.
                SettingRemarksActivity.start(mContext, String.valueOf(recordsBean.getFriendId()));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to a view; it also changes nodeName, so a chat
     * opened after this shows the new remark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNodes(EventBusEntity.SettingRemarksEntity settingRemarksEntity) {

        String newRemkarsText = settingRemarksEntity.newRemkarsText;
        nodeName = newRemkarsText;
        userNameTv.setText(newRemkarsText);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Null until initData() has read a record.
     */
    public String getFriendId() {
        return friendId;
    }

    /**
     * 有备注时返回备注，否则返回昵称
     */
    public String getNodeName() {
        // Returns "" when there is no record, and returns the nickname unchanged, without
        // repMoblieText, when the remark is empty.
        String nodeName = "";
        if (recordsBean != null) {
            if(!TextUtils.isEmpty(recordsBean.getNotes())) {
                nodeName = recordsBean.getNotes();
            }else {
                nodeName = recordsBean.getNickname();
            }
        }
        return nodeName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy posts a ContractsInfoEntity with status 1, whether or not anything
        // changed.
        EventBusEntity.ContractsInfoEntity cInfoEntity = new EventBusEntity.ContractsInfoEntity();
        cInfoEntity.status = 1;
        EventBus.getDefault().post(cInfoEntity); //通知刷新

        // Pairs with the register() call in initData().
        EventBus.getDefault().unregister(this);
        if (recordsBean != null) {
            recordsBean = null;
        }

        // The null check covers a destroy that happens before initView() has created the
        // presenter.
        if(presenter != null) {
            presenter.detachView();
            presenter = null;
        }

    }
}

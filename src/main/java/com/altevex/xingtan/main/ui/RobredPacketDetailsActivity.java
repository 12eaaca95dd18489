/*
 * Shows the details of one grabbed red packet, passed in through the launching intent: the
 * sender's avatar, the amount, the receiver count, an optional image ad with its link, the
 * introduction text and a comment list, plus a close control that stays locked behind a countdown.
 * initView builds the presenter and hands it the same comment list and adapter that the ListView
 * uses. initData then fills the screen and starts the countdown. Clicks go through onClick to the
 * presenter for friend info and comment posting, and addDiscussCount bumps the shown comment
 * count.
 */
package com.altevex.xingtan.main.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.contacts.entity.FindUserEntity;
import com.altevex.xingtan.contacts.ui.SubmitFriendsAskActivity;
import com.altevex.xingtan.main.adapter.RobredPacketDiscussAdapter;
import com.altevex.xingtan.main.contract.RobredPacketDetailsContract;
import com.altevex.xingtan.main.entity.RobRedPacketDetailsEntity;
import com.altevex.xingtan.main.entity.RobredPacketDiscussEntity;
import com.altevex.xingtan.main.presenter.RobredPacketDetailsPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢红包详情界面
 */
public class RobredPacketDetailsActivity extends BaseActivity implements View.OnClickListener, RobredPacketDetailsContract.View {


    /**
     * Intent extra key; start() stores the details entity under it, and initData reads it back
     * with getSerializableExtra.
     */
    public static final String ROBRED_PACKET_DETAILS_KEY = "robred_packet_details";

    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.get_robred_packet_user_iv)
    ImageView getRobredPacketUserIv;
    @BindView(R.id.user_receive_tv)
    TextView userReceiveTv;
    @BindView(R.id.advertisement_img_iv)
    ImageView advertisementImgIv;
    @BindView(R.id.introduce_content_tv)
    TextView introduceContentTv;
    @BindView(R.id.discuss_count_tv)
    TextView discussCountTv;
    @BindView(R.id.no_find_discuss_tv)
    TextView noFindDiscussTv;
    @BindView(R.id.discuss_liv)
    ListView discussLiv;
    @BindView(R.id.input_discuss_edit)
    EditText inputDiscussEdit;
    @BindView(R.id.details_clt)
    ConstraintLayout detailsClt;
    @BindView(R.id.introduce_lay)
    LinearLayoutCompat introduceLay;
    @BindView(R.id.details_svw)
    ScrollView detailsSvw;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.operation_add_friends_tv)
    TextView operationAddFriendsTv;
    private ClipboardManager clipboardManager;
    private RobredPacketDiscussAdapter robredPacketDiscussAdapter;
    /**
     * Comment list shared by reference with both the adapter and the presenter, so all three work
     * on one list; the capacity of 3 is only a sizing hint.
     */
    private List<RobredPacketDiscussEntity> robredPacketDiscussList = new ArrayList<>(3);
    /**
     * Packet id, sent with each comment request and set on each locally built comment entity.
     */
    private int robredPacketId;
    private RobRedPacketDetailsEntity.ObjBean objBean;
    private String detailsLinkText;
    /**
     * Sender's user id, sent as friendId when the avatar is tapped.
     */
    private String userId;
    private MemberEntity memberEntity;
    private RobredPacketDetailsPresenter presenter;
    /**
     * Bitmap last taken from the ad view by the save menu item; it stays null until that item is
     * used.
     */
    private Bitmap advertIsementBitMap;
    /**
     * One Handler shared by every instance of this screen, created when the class initializes and
     * bound to that thread's looper; it keeps no per-screen state, because each message carries
     * its target view in obj and the seconds left in arg1.
     */
    private static final Handler finishCountdownHandler = initFinishCountdown();
    /**
     * Starting countdown in seconds; parseInt throws NumberFormatException if the constant is not
     * an integer string, which fails construction of the activity.
     */
    int countDown = Integer.parseInt(Constant.ApplicationVariable.GET_RED_PACKET_COUNTDOWN_TIME);

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 开启抢红包详情界面
     */
    public static void start(Context context, RobRedPacketDetailsEntity robRedPacketDetailsEntity) {
        Intent intent = new Intent(context, RobredPacketDetailsActivity.class);
        intent.putExtra(ROBRED_PACKET_DETAILS_KEY, robRedPacketDetailsEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_robred_packet_details;
    }

    @Override
    protected void initView() {
        // Item positions 0 and 1 follow itemArray's order, save then copy link, and initListener's
        // item handler relies on that order.
        floatMenu = new FloatMenu(this);
        floatMenu.items(itemArray);
        presenter = new RobredPacketDetailsPresenter();
        presenter.init(this);
        // 填充集合
        presenter.setRobredPacketDiscussEntityList(robredPacketDiscussList);
        robredPacketDiscussAdapter = new RobredPacketDiscussAdapter(mContext, robredPacketDiscussList, true);
        discussLiv.setAdapter(robredPacketDiscussAdapter);
        // 动态设置listView的高度
        presenter.setListViewHeightBasedOnChildren(discussLiv);
        // ListView不获取焦点
        discussLiv.setFocusable(false);
        // The presenter also keeps the adapter, so it works on the same adapter the ListView
        // shows.
        presenter.setRobredPacketDiscussAdapter(robredPacketDiscussAdapter);
        // Makes the introduction text selectable so the user can copy it.
        introduceContentTv.setTextIsSelectable(true);
    }

    @Override
    protected void initData() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 获得抢红包列表传过来的数据
        RobRedPacketDetailsEntity rpEntity = (RobRedPacketDetailsEntity) getIntent().getSerializableExtra(ROBRED_PACKET_DETAILS_KEY);
        // A packet with no obj closes the screen at once and skips both the filling and the
        // countdown.
        objBean = rpEntity.getObj();
        if (objBean == null) {
            finish();
        } else {
            // When the users are already friends the add-friend control is disabled, so its click
            // never reaches onClick; both branches set white text and differ only in label and
            // background.
            if (objBean.isFriend()) {
                // 是好友
                operationAddFriendsTv.setEnabled(false);
                operationAddFriendsTv.setText("已是好友");
                operationAddFriendsTv.setTextColor(UIUtil.getColor(R.color.white));
                operationAddFriendsTv.setBackgroundResource(R.drawable.bg_gray_border);
            } else {
                // 不是好友
                operationAddFriendsTv.setEnabled(true);
                operationAddFriendsTv.setText("加好友");
                operationAddFriendsTv.setBackgroundResource(R.drawable.bg_pink_border);
                operationAddFriendsTv.setTextColor(UIUtil.getColor(R.color.white));
            }
            robredPacketId = objBean.getId();
            userId = objBean.getUserId();
            String iconUrl = objBean.getHeadImg();
            GlideUtil.loadCircleImage(mContext, iconUrl, imgIv);
            // The text from the layout serves as a format template whose slot takes a string, and
            // the amount is passed as one; running this a second time would format text that has
            // already been formatted.
            String moneyTvText = String.format(moneyTv.getText().toString(), String.valueOf(objBean.getAmount()));
            moneyTv.setText(moneyTvText);
            GlideUtil.loadImageSize(mContext, objBean.getHeadImg2(), getRobredPacketUserIv, getRobredPacketUserIv.getWidth(), getRobredPacketUserIv.getHeight());
            // 广告类型 1是图片
            int type = objBean.getAdvertisingType();
            // 如果是类型是图片
            if (type == 1) {
                GlideUtil.loadBigPicture(mContext, objBean.getPicture(), advertisementImgIv);
            }
            // 详情链接
            detailsLinkText = objBean.getDetailsLink();
            introduceContentTv.setText(OtherUtil.checkEmptyDefault(objBean.getText()));
            String userReceiveTvText = String.format(userReceiveTv.getText().toString(), String.valueOf(objBean.getGetNum()));
            userReceiveTv.setText(userReceiveTvText);
            // The count is kept as a number so that addDiscussCount can increment it later.
            messageNum = objBean.getMessageNum();
            String discussCountTvText = String.format(discussCountTv.getText().toString(), String.valueOf(messageNum));
            discussCountTv.setText(discussCountTvText);
            memberEntity = AccountManager.getUserInfo();
            // Starts the countdown by sending the first tick at once with countDown and this
            // screen's finishTv. For example, with 3 the control shows 3, 2 and 1 at about 0, 1
            // and 2 seconds, and at about 3 seconds arg1 reaches 0 and the control is enabled with
            // its back icon.
            Message msg = finishCountdownHandler.obtainMessage();
            msg.obj = finishTv;
            msg.arg1 = countDown;
            finishCountdownHandler.sendMessage(msg);
        }
    }

    @Override
    protected void initListener() {
        // Any touch on the root layout hides the soft keyboard; returning false lets the touch
        // carry on to the views beneath.
        detailsClt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftInputUtil.hideKeyboard(mContext);
                return false;
            }
        });
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // 保存图片
                        advertIsementBitMap = advertisementImgIv.getDrawable() instanceof BitmapDrawable
                                ? ((BitmapDrawable) advertisementImgIv.getDrawable()).getBitmap() : null;
                        if (advertIsementBitMap != null && !advertIsementBitMap.isRecycled()) {
                            OtherUtil.saveImageToGallery(mContext, advertIsementBitMap);
                            ToastUtil.showCentertoast("已保存");
                            floatMenu.dismiss();
                        } else {
                            ToastUtil.showCentertoast("保存失败");
                        }
                        break;
                    case 1:
                        // 复制链接
                        clipboardManager.setText(TextUtils.isEmpty(detailsLinkText) ? "" : detailsLinkText);
                        ToastUtil.showCentertoast("链接已复制");
                        break;
                    default:
                        break;
                }
            }
        });
        advertisementImgIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Shows the menu at the raw screen point that dispatchTouchEvent recorded for the
                // press that began this long click, and does nothing while the menu is already
                // showing.
                if (floatMenu != null) {
                    if (!floatMenu.isShowing()) {
                        floatMenu.show(point);
                    }
                }
                // Returning true consumes the long press, so releasing the press does not also
                // fire onClick on this view.
                return true;
            }
        });

    }

    @OnClick({R.id.finish_tv, R.id.operation_add_friends_tv, R.id.img_iv, R.id.send_discuss_tv, R.id.advertisement_rlt, R.id.advertisement_img_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advertisement_img_iv:
                // The ad image is bound to this method as well as to the long-press menu; a tap
                // opens the link only for image ads that have one.
                int type = objBean.getAdvertisingType();
                // 0为文字 1为图片
                if (1 == type) {
                    if (!TextUtils.isEmpty(detailsLinkText)) {
                        // 判断是否有http和https前缀
                        if (!detailsLinkText.contains("http://") && !detailsLinkText.contains("https://")) {
                            detailsLinkText = "https://" + detailsLinkText;
                        }
                        WebViewActivity.start(mContext, detailsLinkText, "广告详情");
                    }
                }
                break;
            case R.id.finish_tv:
                finish();
                break;
            case R.id.img_iv:
                // 获取发红包的人的朋友信息
                requestArgsMap.clear();
                requestArgsMap.put("friendId", userId);
                presenter.getFriendInfo(requestArgsMap);
                break;
            case R.id.operation_add_friends_tv:
                // Builds the friend-request target from the packet's sender fields.
                FindUserEntity.UserInfo addFriendsUserInfo = new FindUserEntity.UserInfo();
                addFriendsUserInfo.setAvatar(objBean.getHeadImg());
                addFriendsUserInfo.setUserId(objBean.getUserId());
                addFriendsUserInfo.setSex(objBean.getSex());
                addFriendsUserInfo.setNickName(objBean.getNickname());
                SubmitFriendsAskActivity.start(addFriendsUserInfo, mContext);
                break;
            case R.id.send_discuss_tv:
                String discussTvText = trimEditText(inputDiscussEdit);
                // An empty result shows a prompt and returns before the view or the presenter is
                // touched.
                if (TextUtils.isEmpty(discussTvText)) {
                    ToastUtil.showCentertoast("请输入评论内容");
                    return;
                }
                // The list is shown and the empty placeholder hidden before the request is
                // answered.
                noFindDiscussTv.setVisibility(View.GONE);
                discussLiv.setVisibility(View.VISIBLE);
                RobredPacketDiscussEntity robredPacketDiscussEntity = new RobredPacketDiscussEntity();
                robredPacketDiscussEntity.setId(robredPacketId);
                robredPacketDiscussEntity.setText(discussTvText);
                // memberEntity was loaded from AccountManager in initData, so the local entity
                // carries the current user's avatar and nickname.
                robredPacketDiscussEntity.setHeadImg(memberEntity.getObj().getHeadImg());
                robredPacketDiscussEntity.setName(memberEntity.getObj().getNickname());
                presenter.setRobredPacketDiscussEntity(robredPacketDiscussEntity);
                // 发消息请求
                requestArgsMap.clear();
                requestArgsMap.put("id", robredPacketId);
                requestArgsMap.put("text", discussTvText);
                presenter.request(requestArgsMap);
                break;
        }
    }

    @Override
    public void addDiscussCount() {
        // 设置底部展示评论消息条数
        String messageNumText = String.valueOf(messageNum);
        discussCountTv.setText(trimTextView(discussCountTv).replace(messageNumText, String.valueOf(++messageNum)));
        // 发送评论完毕隐藏键盘
        SoftInputUtil.hideKeyboard(this);
        inputDiscussEdit.setText("");
    }

    /**
     * Comment count, taken from the packet in initData and incremented by addDiscussCount.
     */
    private int messageNum;

    /**
     * The enabled state of finishTv is the only flag for whether the countdown is running, so back
     * is swallowed on key down just while that control is disabled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 倒计时未结束、页面还不能关闭的时候，屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !finishTv.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raw screen coordinates of the latest press, overwritten on each ACTION_DOWN.
     */
    private Point point = new Point();
    private FloatMenu floatMenu;
    /**
     * Menu labels; each one's index is the position the menu item listener switches on.
     */
    private String[] itemArray = {"保存", "复制链接"};

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The point is recorded before normal dispatch, so every press updates it even when a
        // child view consumes the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("HandlerLeak")
    private static final Handler initFinishCountdown() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                TextView finishTv = (TextView) msg.obj;
                int countDown = msg.arg1;
                if (0 == countDown) {
                    finishTv.setEnabled(true);
                    finishTv.setText("");
                    finishTv.setBackgroundResource(R.mipmap.back_grey);
                    removeMessages(msg.what);
                } else {
                    finishTv.setEnabled(false);
                    finishTv.setBackground(null);
                    finishTv.setText(String.valueOf(countDown));
                    Message uiMessage = obtainMessage();
                    // Each tick carries one second fewer, so a start value of n takes n + 1
                    // messages to reach the enabling tick.
                    countDown--;
                    uiMessage.obj = finishTv;
                    uiMessage.arg1 = countDown;
                    removeMessages(msg.what);
                    sendMessageDelayed(uiMessage, 1000L);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's pending countdown ticks, whose obj is its finishTv.
        finishCountdownHandler.removeCallbacksAndMessages(finishTv);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (robredPacketDiscussAdapter != null) {
            robredPacketDiscussAdapter = null;
        }
        // The list is cleared and nulled only when it is not empty; an empty list keeps its
        // reference.
        if (!CollectionUtil.isEmpty(robredPacketDiscussList)) {
            robredPacketDiscussList.clear();
            robredPacketDiscussList = null;
        }
        if (objBean != null) {
            objBean = null;
        }
        if (point != null) {
            point = null;
        }
        if (floatMenu != null) {
            floatMenu = null;
        }
        if (itemArray != null) {
            itemArray = null;
        }

        // The bitmap taken from the ad view's drawable by the last save belongs to the image
        // loader's cache, so it is let go, not recycled.
        if (advertIsementBitMap != null && !advertIsementBitMap.isRecycled()) {
            advertIsementBitMap = null;
        }
    }
}

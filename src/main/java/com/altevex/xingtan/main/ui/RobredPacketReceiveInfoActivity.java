/*
 * Shows the details of one red packet. The activity is opened with a packet id, sends it to the
 * presenter as the "id" request argument, and fills the header, count, total, introduction,
 * advertisement image, range icon and comment list when showRobredPacketReceiveInfo receives the
 * result. Every touch passes through dispatchTouchEvent, which records where the last press began
 * in a shared Point. A long press on the advertisement uses that point to place a two-item
 * floating menu that saves the image or copies its detail link. Tapping the advertisement opens
 * the link in a web view, and tapping the title opens RobredPacketNReceiverInfoActivity with the
 * id and the count and total texts built here.
 */
package com.altevex.xingtan.main.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.adapter.RobredPacketDiscussAdapter;
import com.altevex.xingtan.main.contract.RobredPacketReceiveInfoContract;
import com.altevex.xingtan.main.entity.RobredPacketDiscussEntity;
import com.altevex.xingtan.main.entity.RobredPacketReceiveInfoEntity;
import com.altevex.xingtan.main.presenter.RobredPacketReceiveInfoPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取详情
 */

public class RobredPacketReceiveInfoActivity extends BaseActivity implements RobredPacketReceiveInfoContract.View, View.OnClickListener {
    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;
    @BindView(R.id.my_robred_packet_tv)
    TextView myRobredPacketTv;
    @BindView(R.id.number_person_scale_tv)
    TextView numberPersonScaleTv;
    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    @BindView(R.id.advertisement_img_iv)
    ImageView advertIsementImgIv;
    @BindView(R.id.discuss_liv)
    ListView discussLiv;
    @BindView(R.id.no_find_discuss_tv)
    TextView noFindDiscussTv;
    @BindView(R.id.introduce_lay)
    LinearLayoutCompat introduceLay;
    @BindView(R.id.introduce_content_tv)
    TextView introduceContentTv;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTileTv;
    @BindView(R.id.robred_packet_type_iv)
    ImageView robredPacketTypeIv;
    /**
     * Created in initData, then detached and cleared in onDestroy.
     */
    RobredPacketReceiveInfoContract.Presenter presenter;
    /**
     * Extra key that start writes the id under and initData reads it back from.
     */
    public static final String ROBRED_PACKET_ID_KEY = "robred_packet_id";
    private int robredPacketId;
    /**
     * Rows for the comment ListView. The list is handed to the adapter when the adapter is
     * created, then cleared and refilled from the result records before notifyDataSetChanged is
     * called.
     */
    private List<RobredPacketDiscussEntity> robredPacketDiscussList = new ArrayList<>(3);
    private RobredPacketDiscussAdapter robredPacketDiscussAdapter;
    /**
     * Holds the total text shown in allMoneyTv; for an amount of 10 it reads "共10元". Its string
     * form is also passed on when the title is tapped.
     */
    private StringBuilder aggregateAmountBuilder = new StringBuilder();
    /**
     * Maps a range value to its icon, built once for the class by initRobredPacketTypeMap.
     */
    private static final Map<Integer, Integer> robredPacketTypeMap = initRobredPacketTypeMap();
    private ClipboardManager clipboardManager;
    /**
     * Screen position of the last ACTION_DOWN, written by dispatchTouchEvent and read by the long
     * press to place the menu.
     */
    private Point point = new Point();
    private FloatMenu floatMenu;
    /**
     * Menu labels; their order must match positions 0 (save) and 1 (copy link) in the item
     * listener.
     */
    private String[] itemArray = {"保存", "复制链接"};
    /**
     * Set only when the advertising type is 1. Otherwise it stays null, so tapping the image does
     * nothing and copying puts an empty string on the clipboard.
     */
    private String detailsLinkText;
    private Bitmap advertIsementBitMap;
    /**
     * "received/total" text; a packet with 2 of 5 shares taken gives "2/5".
     */
    private String numberText;//个数

    public static void start(Context context, int robredPacketId) {
        Intent intent = new Intent(context, RobredPacketReceiveInfoActivity.class);
        intent.putExtra(ROBRED_PACKET_ID_KEY, robredPacketId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_robred_packet_receive_info;
    }

    @Override
    protected void initView() {
        setToolbarTitle("发红包");
        refundProjectTileTv.setVisibility(View.VISIBLE);
        refundProjectTileTv.setText("领取详情");
        introduceContentTv.setTextIsSelectable(true);
        floatMenu = new FloatMenu(this);
        floatMenu.items(itemArray);
    }


    @Override
    protected void initData() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        presenter = new RobredPacketReceiveInfoPresenter<>();
        presenter.init(this);
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the request id.
        robredPacketId = getIntent().getIntExtra(ROBRED_PACKET_ID_KEY, 0);
        // The argument map is inherited and may still hold earlier entries, so it is cleared
        // before the id goes in.
        requestArgsMap.clear();
        requestArgsMap.put("id", robredPacketId);
        presenter.request(requestArgsMap);
        robredPacketDiscussAdapter = new RobredPacketDiscussAdapter(mContext, robredPacketDiscussList, false);
        discussLiv.setAdapter(robredPacketDiscussAdapter);
    }

    @Override
    public void showRobredPacketReceiveInfo(RobredPacketReceiveInfoEntity.ObjBean receiveInfo) {
        // A null result leaves every view as it was.
        if (receiveInfo != null) {
            GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(receiveInfo.getHeadImg()), userLogoIv);
            myRobredPacketTv.setText(OtherUtil.repMoblieText(receiveInfo.getNickName()));
            // Builds numberText from the taken count and the total count. It is kept in a field
            // because the title tap forwards it.
            StringBuilder numberTextBuilder = new StringBuilder(OtherUtil.checkEmptyDefault(String.valueOf(receiveInfo.getGetNum())));
            numberTextBuilder.append("/").append(String.valueOf(receiveInfo.getNumber()));
            numberText = numberTextBuilder.toString();
            numberPersonScaleTv.setText(numberText);
            aggregateAmountBuilder.append("共").append(receiveInfo.getAmount()).append("元");
            allMoneyTv.setText(aggregateAmountBuilder);
            introduceContentTv.setText(receiveInfo.getText());
            // Only advertising type 1 shows a picture and records a link. The picture loads only
            // when its URL is non-empty and passes RegexUtil.isLink.
            if (receiveInfo.getAdvertisingType() == 1) {
                String advertIsementUrl = receiveInfo.getPicture();
                if (!TextUtils.isEmpty(advertIsementUrl) && RegexUtil.isLink(advertIsementUrl)) {
                    GlideUtil.loadBigPicture(this, advertIsementUrl, advertIsementImgIv);
                }
                detailsLinkText = receiveInfo.getDetailsLink();
            }
            // Ranges 0 to 3 pick an icon; range 2, for example, shows county_km_logo. Any other
            // value hides the icon with INVISIBLE rather than GONE, so the layout keeps its space.
            if (robredPacketTypeMap.containsKey(receiveInfo.getRange())) {
                robredPacketTypeIv.setBackgroundResource(robredPacketTypeMap.get(receiveInfo.getRange()));
            } else {
                robredPacketTypeIv.setVisibility(View.INVISIBLE);
            }
            RobredPacketReceiveInfoEntity.ObjBean.PageVOBean pageVO = receiveInfo.getPageVO();
            // A missing page is replaced by an empty bean so that getRecords below has an object
            // to call on.
            if (pageVO == null) {
                pageVO = new RobredPacketReceiveInfoEntity.ObjBean.PageVOBean();
            }
            List<RobredPacketReceiveInfoEntity.ObjBean.PageVOBean.RecordsBean> recordsList = pageVO.getRecords();
            // With records, the rows are rebuilt, the list is shown and the placeholder is hidden.
            // With none, the list is hidden and the "no comments" view is shown instead.
            if (!CollectionUtil.isEmpty(recordsList)) {
                robredPacketDiscussList.clear();
                discussLiv.setVisibility(View.VISIBLE);
                noFindDiscussTv.setVisibility(View.GONE);
                for (RobredPacketReceiveInfoEntity.ObjBean.PageVOBean.RecordsBean recordsBean : recordsList) {
                    // Null records are skipped, so the list can have fewer rows than the server
                    // sent.
                    if (recordsBean != null) {
                        RobredPacketDiscussEntity discussEntity = new RobredPacketDiscussEntity();
                        discussEntity.setHeadImg(OtherUtil.checkEmptyDefault(recordsBean.getHeadImg()));
                        discussEntity.setName(OtherUtil.checkEmptyDefault(recordsBean.getNickName()));
                        discussEntity.setText(OtherUtil.checkEmptyDefault(recordsBean.getText()));
                        discussEntity.setId(recordsBean.getUserId());
                        discussEntity.setDateText(OtherUtil.checkEmptyDefault(recordsBean.getDate()));
                        robredPacketDiscussList.add(discussEntity);
                    }
                }
                robredPacketDiscussAdapter.notifyDataSetChanged();
            } else {
                discussLiv.setVisibility(View.GONE);
                noFindDiscussTv.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initListener() {
        // Positions come from itemArray: 0 saves the advertisement image and 1 copies the detail
        // link.
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Only a BitmapDrawable yields a bitmap. Before the picture loads, or with
                        // any other drawable, the save fails with a toast and the menu stays open.
                        advertIsementBitMap = advertIsementImgIv.getDrawable() instanceof BitmapDrawable
                                ? ((BitmapDrawable) advertIsementImgIv.getDrawable()).getBitmap() : null;
                        if (advertIsementBitMap == null || advertIsementBitMap.isRecycled()) {
                            ToastUtil.showCentertoast("保存失败");
                            return;
                        }
                        OtherUtil.saveImageToGallery(mContext, advertIsementBitMap);
                        ToastUtil.showCentertoast("已保存");
                        floatMenu.dismiss();
                        break;
                    case 1:
                        // An absent link copies an empty string. The confirmation toast shows
                        // either way, and this branch does not dismiss the menu.
                        clipboardManager.setText(TextUtils.isEmpty(detailsLinkText) ? "" : detailsLinkText);
                        ToastUtil.showCentertoast("链接已复制");
                        break;
                }
            }
        });
        // Opens the menu at the point recorded by dispatchTouchEvent, so it appears where the
        // finger went down.
        advertIsementImgIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Does nothing if the menu is already showing. Once the menu opens the event is
                // consumed, so releasing the press does not also fire the click.
                if (floatMenu == null || floatMenu.isShowing()) {
                    return false;
                }
                floatMenu.show(point);
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.advertisement_img_iv, R.id.tv_refund_project_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advertisement_img_iv:
                if (!TextUtils.isEmpty(detailsLinkText)) {
                    if (!detailsLinkText.contains("http://") && !detailsLinkText.contains("https://")) {
                        detailsLinkText = "https://" + detailsLinkText;
                    }
                    WebViewActivity.start(mContext, detailsLinkText, "广告详情");
                }
                break;
            case R.id.tv_refund_project_title:
                // If tapped before a result arrives, numberText is null and the total text is
                // empty.
                RobredPacketNReceiverInfoActivity.start(mContext, robredPacketId, numberText, aggregateAmountBuilder.toString());
                break;
        }
    }

    /**
     * Keys 0 to 3 are the only ranges that get an icon; other values make
     * showRobredPacketReceiveInfo hide the icon.
     */
    private static final Map<Integer, Integer> initRobredPacketTypeMap() {
        Map<Integer, Integer> robredPacketTypeMap = new HashMap<>(4);
        robredPacketTypeMap.put(0, R.mipmap.countrywide_km_logo);
        robredPacketTypeMap.put(1, R.mipmap.city_km_logo);
        robredPacketTypeMap.put(2, R.mipmap.county_km_logo);
        robredPacketTypeMap.put(3, R.mipmap.one_km_logo);
        return robredPacketTypeMap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The activity sees each event before its views, so the position is stored before any long
        // press on the advertisement can fire. The event is then passed on unchanged, and child
        // views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public BaseActivity getActivity() {
        // Hands the contract this activity as its BaseActivity.
        return this;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter so it stops calling back into this activity, then drops the
        // activity's own references. The comment list is emptied before it is released.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (robredPacketDiscussList != null) {
            robredPacketDiscussList.clear();
            robredPacketDiscussList = null;
        }
        if (robredPacketDiscussAdapter != null) {
            robredPacketDiscussAdapter = null;
        }
        if (aggregateAmountBuilder != null) {
            aggregateAmountBuilder.setLength(0);
            aggregateAmountBuilder = null;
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
        // The saved bitmap belongs to the image loader's cache, so it is let go, not recycled.
        if (advertIsementBitMap != null && !advertIsementBitMap.isRecycled()) {
            advertIsementBitMap = null;
        }
    }
}

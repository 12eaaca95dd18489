/*
 * Screen for composing and paying for a red packet: the user enters a text, a total amount, a
 * packet count, one image, an optional link and a scope chosen on another screen. initView creates
 * the presenter and the image list adapter. initData asks the presenter for the limits and the
 * upload token and registers with EventBus. The send button checks the inputs against the limits,
 * fills requestArgsMap and hands it to PayOrderActivity. Payment results come back as EventBus
 * events, which pass the map on to the presenter. The shared requestArgsMap is cleared before each
 * use.
 */
package com.altevex.xingtan.main.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.activity.PhotoActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.main.adapter.AddImgAdapter;
import com.altevex.xingtan.main.contract.RobredPacketContract;
import com.altevex.xingtan.main.entity.RedPacketLimitEntity;
import com.altevex.xingtan.main.entity.SelectLocationResultEntity;
import com.altevex.xingtan.main.presenter.RobredPacketPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发红包
 */

public class RobredPacketActivity extends PhotoActivity implements View.OnClickListener, RobredPacketContract.View {

    /**
     * Request code used by start(), so the calling fragment can match the result of this screen.
     */
    public static final int ROBRED_PACKET_REQUEST_CODE = 11;
    /**
     * Intent extra key for the city text; initData reads it into latitudeText.
     */
    public static final String CITY_TEXT = "city";
    @BindView(R.id.send_select_scope_tv)
    TextView selectScopeTv;

    @BindView(R.id.input_money_edit)
    EditText inputMoneyEdit;

    @BindView(R.id.money_count_edit)
    EditText moenyCountEdit;

    @BindView(R.id.common_speak_edit)
    EditText commonSpeakEdit;

    @BindView(R.id.upload_image_iv)
    ImageView uploadImageIv;

    @BindView(R.id.upload_img_liv)
    ListView uploadImgLiv;

    @BindView(R.id.tv_refund_project_title)
    TextView refundTitleTv;
    @BindView(R.id.advertising_link_edit)
    EditText advertisingLinkEdit;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.netwrok_prefix_tv)
    NiceSpinner netwrokPrefixTv;
    @BindView(R.id.add_img_toast_tv)
    TextView addImgToastTv;


    private AddImgAdapter addImgAdapter;

    private RobredPacketContract.Presenter presenter = null;
    /**
     * Starts as the application city, is replaced in initData by the CITY_TEXT extra, and later by
     * the location event; it is sent as "latitude".
     */
    private String latitudeText = ConsumerApplication.city;
    private String longitudeText = "";
    /**
     * Scope value from the location screen, starting at 1; when it is 3 the send request also
     * carries "km".
     */
    private int range = 1;

    /**
     * URLs of uploaded images, shared by reference with addImgAdapter; the add button keeps it to
     * one entry, and send uses the last entry.
     */
    private List<String> imagesList = new ArrayList<>();
    /**
     * One map reused for the initial presenter request, the send request and the small-pay
     * request; each path clears it first.
     */
    private final HashMap<String, Object> requestArgsMap = new HashMap<>(10);
    /**
     * Round-trips through SelectLocationActivity: it is passed in on open and read back from the
     * result event.
     */
    private int selectViewId;
    /**
     * Never changed in this class, so every send request carries advertisingType 1.
     */
    private int advertisingType = 1;
    private EventBusEntity.RoredPacketKm roredPacketKm;
    private RedPacketLimitEntity redPacketLimitEntity;

    public static void start(BaseFragment fragment, String cityText) {
        Intent intent = new Intent(fragment.getActivity(), RobredPacketActivity.class);
        intent.putExtra(CITY_TEXT, cityText);
        fragment.startActivityForResult(intent, ROBRED_PACKET_REQUEST_CODE);
    }

    @Override
    protected void initView() {
        refundTitleTv.setVisibility(View.VISIBLE);
        refundTitleTv.setText("记录");
        refundTitleTv.getPaint().setFakeBoldText(true);
        this.setToolbarTitle("发红包");
        // init(this) lets the presenter call back into this view, for example setQiniuToken and
        // setRedPacketLimitEntity.
        presenter = new RobredPacketPresenter<>();
        presenter.init(this);
        // The adapter gets the same list instance, so adding to or removing from imagesList and
        // then calling notifyDataSetChanged updates the list view.
        addImgAdapter = new AddImgAdapter(this.mContext, this.imagesList);
        uploadImgLiv.setAdapter(addImgAdapter);
        selectScopeTv.setText(OtherUtil.checkEmptyDefault(ConsumerApplication.city));
    }

    @Override
    protected void initData() {
        // Cleared so the first request goes out with no arguments.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
        // Image uploads need this token; setQiniuToken stores it when it arrives.
        presenter.getQiniuToken();
        // Each finished upload adds QI_NIU_IMG_PATH plus the returned path to imagesList.
        uploadSucessCallback = new UploadSucessCallback() {
            @Override
            public void request(String imgPath) {
                imagesList.add(ConsumerApplication.QI_NIU_IMG_PATH + imgPath);
                addImgAdapter.notifyDataSetChanged();
            }
        };
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only run
        // while the screen exists.
        EventBus.getDefault().register(this);
        // getStringExtra returns null if the caller set no CITY_TEXT extra.
        this.latitudeText = getIntent().getStringExtra(CITY_TEXT);
        mItems = getResources().getStringArray(R.array.netwrok_prefix_array);
        List<String> dataset = new LinkedList<>(Arrays.asList(mItems));
        netwrokPrefixTv.attachDataSource(dataset);
        this.netwrokPrefixTv.setTextColor(UIUtil.getColor(R.color.white));
        this.netwrokPrefixTv.setBackgroundResource(R.color.yearn_for_black);
        isFreedomFlag = true;
    }

    String[] mItems;

    @Override
    public void setQiniuToken(String token) {
        // An empty token only shows a toast, and any previously stored token stays in place.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showCentertoast("七牛token为空");
        } else {
            this.token = token;
        }
    }

    @Override
    public void setRedPacketLimitEntity(RedPacketLimitEntity redPacketLimitEntity) {
        this.redPacketLimitEntity = redPacketLimitEntity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_robred_packet;
    }


    @OnClick({R.id.select_scope_rlt, R.id.robred_packet_clt, R.id.send_robred_packet_bt, R.id.tv_refund_project_title, R.id.add_img_lat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_scope_rlt:
                SelectLocationActivity.start(this, range, selectViewId);
                break;
            case R.id.robred_packet_clt:
                SoftInputUtil.showSoftInput(mContext);
                break;
            case R.id.send_robred_packet_bt:
                // The limits come from the presenter after the initial request, so sending is
                // refused until they have arrived.
                if (redPacketLimitEntity == null || redPacketLimitEntity.getObj() == null) {
                    ToastUtil.showCentertoast("请稍后重试");
                    return;
                }
                String commonSpeakText = trimEditText(commonSpeakEdit);
                if (TextUtils.isEmpty(commonSpeakText)) {
                    ToastUtil.showCentertoast("文本格式不能为空");
                    return;
                }
                if (TextUtils.isEmpty(trimEditText(inputMoneyEdit))) {
                    ToastUtil.showCentertoast("总金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(trimEditText(moenyCountEdit))) {
                    ToastUtil.showCentertoast("红包个数不能为空");
                    return;
                }
                if (CollectionUtil.isEmpty(imagesList)) {
                    ToastUtil.showCentertoast("图片不能为空");
                    return;
                }
                RedPacketLimitEntity.ObjBean objBean = redPacketLimitEntity.getObj();
                double aggregateMoney;
                try {
                    // The amount field can hold text that is not a number, so parsing is guarded
                    // and a failure stops the send.
                    aggregateMoney = Double.parseDouble(trimEditText(inputMoneyEdit));
                } catch (NumberFormatException e) { // e.g. "." alone, which the decimal field allows
                    ToastUtil.showCentertoast("请输入正确的总金额");
                    return;
                }
                // The total must lie in [minAmount, maxAmount]; for example, with limits of 1 to
                // 200, an entry of 250 fails here and 0.5 fails on the next check.
                if (aggregateMoney > objBean.getMaxAmount()) {
                    ToastUtil.showCentertoast("总金额太大了");
                    return;
                }
                if (aggregateMoney < objBean.getMinAmount()) {
                    ToastUtil.showCentertoast("总金额太小了");
                    return;
                }
                int moneyCount = Integer.parseInt(trimEditText(moenyCountEdit));
                // The average per packet is checked against the single limits; for example, a
                // total of 10.0 over 4 packets gives 2.5 each.
                double singleRedPacketMoeny = aggregateMoney / moneyCount;

                if (singleRedPacketMoeny > objBean.getSingleMaxAmount()) {
                    ToastUtil.showCentertoast("单个红包太大了");
                    return;
                }
                if (singleRedPacketMoeny < objBean.getSingleMinAmount()) {
                    ToastUtil.showCentertoast("单个红包太小了");
                    return;
                }


                // Removes entries left by the initial request or an earlier send before the
                // payment arguments are built.
                requestArgsMap.clear();
                String advertisingLinkText = trimEditText(advertisingLinkEdit);
                // The link is the spinner's protocol text, then "://", then the field text, so it
                // is never empty; whether "detailsLink" is included therefore depends only on
                // RegexUtil.isLink.
                advertisingLinkText = trimTextView(netwrokPrefixTv) + "://" + advertisingLinkText;

                if (!TextUtils.isEmpty(advertisingLinkText) && RegexUtil.isLink(advertisingLinkText)) {
                    requestArgsMap.put("detailsLink", advertisingLinkText);
                }

                requestArgsMap.put("advertisingType", advertisingType);
                // Sent as the string form of the double, for example 10 becomes "10.0".
                requestArgsMap.put("grossAmount", String.valueOf(aggregateMoney));
                requestArgsMap.put("latitude", latitudeText);
                requestArgsMap.put("longitude", longitudeText);
                requestArgsMap.put("number", moneyCount);
                // A one-element array holding the last image URL.
                requestArgsMap.put("picture", new String[]{imagesList.get(imagesList.size() - 1)});
                requestArgsMap.put("range", range);
                requestArgsMap.put("text", commonSpeakText);
                // For range 3 the distance comes from the location result, or 1 if none was
                // received.
                if (range == 3) {
                    requestArgsMap.put("km", roredPacketKm == null ? 1 : roredPacketKm.km);
                }
                // The map goes to the payment screen; after payment it comes back through the
                // sendRobredPacket or smallPaySucess events.
                PayOrderActivity.start(this, aggregateMoney, requestArgsMap, "1", true, null);
                break;
            case R.id.tv_refund_project_title:
                RobredPacketHistroyActivity.start(this);
                break;
            case R.id.add_img_lat:
                // Only one image is allowed, so a second add shows a toast instead of opening the
                // image dialog.
                if (this.imagesList.size() >= 1) {
                    ToastUtil.showCentertoast("最大只允许上传一张图片");
                } else {
                    presenter.showUserLogoDialog(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result of SelectLocationActivity; it updates every scope field that the send request later
     * reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSLocationResult(SelectLocationResultEntity sLocationResult) {
        latitudeText = sLocationResult.getLatitudeText();
        longitudeText = sLocationResult.getLongitudeText();
        range = sLocationResult.getRange();
        String selectText = sLocationResult.getSelectText();
        addressTv.setText(sLocationResult.getAddressText());

        selectViewId = sLocationResult.getSelectViewId();
        // An empty select text leaves the previous scope label in place.
        if (!TextUtils.isEmpty(selectText)) {
            selectScopeTv.setText(OtherUtil.checkEmptyDefault(selectText));
        }
        // Read only when range is 3 at send time.
        this.roredPacketKm = sLocationResult.getRoredPacketKm();
    }

    /**
     * Payment-result event; an empty serial number means the payment was not made, so nothing is
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendRobredPacket(EventBusEntity.SendRobredPacketEntity sendRobredPacketEntity) {
        if (TextUtils.isEmpty(sendRobredPacketEntity.serialNumber)) {
            ToastUtil.showCentertoast("流水号为空,尚未支付");
        } else {
            sendRobredPacket(sendRobredPacketEntity.serialNumber, sendRobredPacketEntity.requestAuthRecordMap);
        }
    }


    /**
     * Small-pay path: reuses the shared map for the password and amount, and passes the packet
     * arguments from the event alongside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallPaySucess(EventBusEntity.SmallPayEntity smallPayEntity) {
        requestArgsMap.clear();
        requestArgsMap.put("payPassword", smallPayEntity.payPassword);
        requestArgsMap.put("redPacketMoney", String.valueOf(smallPayEntity.redPacketMoney));
        presenter.sendRedPacketByPenny(requestArgsMap, smallPayEntity.rPacketMap);
    }


    /**
     * Adds serialNumber to the map it is given, changing the caller's map, then sends it; an empty
     * map is skipped.
     */
    @Override
    public void sendRobredPacket(String serialNumber, Map<String, Object> requestArgsMap) {
        if (!CollectionUtil.isEmpty(requestArgsMap)) {
            requestArgsMap.put("serialNumber", serialNumber);
            presenter.sendRobredPacket(requestArgsMap);
        }
    }


    /**
     * Removes the image at index from the list shared with the adapter and refreshes the view; it
     * does nothing when the list is empty.
     */
    @Override
    public void deleteUploadImg(int index) {
        if (!CollectionUtil.isEmpty(imagesList)) {
            this.imagesList.remove(index);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the presenter reach this screen as a BaseActivity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // The presenter is detached and dropped so it no longer calls back into this destroyed
            // view.
            this.presenter.detachView();
            this.presenter = null;
        }
        // The list is set to null only when it is non-empty; an empty list stays assigned.
        if (!CollectionUtil.isEmpty(this.imagesList)) {
            this.imagesList.clear();
            imagesList = null;
        }
        if (addImgAdapter != null) {
            addImgAdapter = null;
        }
        if (roredPacketKm != null) {
            roredPacketKm = null;
        }
        if (mItems != null) {
            mItems = null;
        }
    }

}

/*
 * Shows the leader store offered for a chosen city and area and lets the user take it. A selection
 * comes from the hot-city grid, from SelectAreaEntity events posted on EventBus, or from the app's
 * current city at start. Each goes through requestLeaderStore, which remembers the choice and asks
 * the presenter for details. showLeaderStore then fills the screen and stores territoryId. The
 * become-leader tap opens a dialog with the price and territoryId. SmallPayEntity and
 * SendRobredPacketEntity events then send either a password purchase or a serial-number request
 * through the shared requestArgsMap. The EventBus registration lasts from initData to onDestroy.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.HotCityAdapter;
import com.altevex.xingtan.my.contract.OwnerMallContract;
import com.altevex.xingtan.my.entity.LeaderStoreEntity;
import com.altevex.xingtan.my.presenter.OwnerMallPresenter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.altevex.xingtan.view.city.SelectCityDialog;
import com.altevex.xingtan.view.dialog.WebViewDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerMallActivity extends BaseActivity implements OwnerMallContract.View, View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, OwnerMallActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.current_city_tv)
    TextView cityTv;
    @BindView(R.id.fervent_city_giw)
    GridView ferventCityGiw;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.my_owner_mall_clt)
    ConstraintLayout myOwnerMallClt;
    @BindView(R.id.become_owner_mall_tv)
    TextView becomeOwnerMallTv;
    private SelectCityDialog selectCityDialog;
    private HotCityAdapter hotCityAdapter;
    /**
     * Id of the last store shown. It stays 0 until the first showLeaderStore with a store object,
     * and goes into the dialog and both purchase requests.
     */
    private int territoryId;
    private OwnerMallContract.Presenter presenter;
    /**
     * Taken from the application's hot-city data when the activity is constructed; grid positions
     * index into this list.
     */
    private List<ServiceDataEntity.CityEntity.ObjBean> hotCityList = ConsumerApplication.HOT_CITY_OBJBEAN.getObj();
    @BindView(R.id.tv_refund_project_title)
    TextView tvRefundProjectTile;
    @BindView(R.id.default_logo_iv)
    ImageView ownerMallLogoIv;
    @BindView(R.id.owner_mall_time_interval_tv)
    TextView ownerMallTimeIntervalTv;
    /**
     * Last requested area; onRestart repeats the request with it, so returning to the screen
     * reloads that store.
     */
    EventBusEntity.SelectAreaEntity selectAreaEntity;
    private static final String OWNER_MALL_PROTOCOL = "盟主协议";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_owner_mall;
    }

    @Override
    protected void initView() {
        setToolbarTitle("盟主商城");
        presenter = new OwnerMallPresenter<>();
        presenter.init(this);
        cityTv.setText(ConsumerApplication.city);
        tvRefundProjectTile.setText(OWNER_MALL_PROTOCOL);
        tvRefundProjectTile.setVisibility(View.VISIBLE);
        tvRefundProjectTile.setTextColor(UIUtil.getColor(R.color.green));
        // The city dialog is built 100 ms later on the layout's message queue rather than here, so
        // selectCityDialog stays null until then.
        myOwnerMallClt.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectCityDialog = new SelectCityDialog(mContext, true, true);
            }
        }, 100);
    }

    @Override
    protected void initData() {
        hotCityAdapter = presenter.initHotData(ferventCityGiw);
        // Wraps the application's current city and area so the first load takes the same path as a
        // user selection.
        ServiceDataEntity.CityEntity.ObjBean cityObjBean = new ServiceDataEntity.CityEntity.ObjBean();
        cityObjBean.setCity(ConsumerApplication.city);
        cityObjBean.setArea(ConsumerApplication.area);
        requestLeaderStore(new EventBusEntity.SelectAreaEntity(ConsumerApplication.city, ConsumerApplication.area, cityObjBean));
        // Registered after the first request, so events posted before this point are not received
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (selectAreaEntity != null) {
            requestLeaderStore(selectAreaEntity);
        }
    }

    @Override
    protected void initListener() {
        ferventCityGiw.setOnItemClickListener(this);
    }

    @OnClick({R.id.select_city_tv, R.id.become_owner_mall_tv, R.id.tv_refund_project_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_city_tv:
                selectCityDialog.show();
                break;

            case R.id.become_owner_mall_tv:

                WebViewDialog webViewDialog = new WebViewDialog(this);
                // The price text the user sees is copied into the dialog, and territoryId is
                // whatever the last store response set.
                webViewDialog.setPriceText(trimTextView(priceTv));
                webViewDialog.setCancelable(false);
                webViewDialog.setterritoryId(territoryId);
                webViewDialog.show();
                break;
            case R.id.tv_refund_project_title:
                WebViewActivity.start(mContext, "file:///android_asset/web/owner_mall_protocol.html", OWNER_MALL_PROTOCOL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips a position past the end of hotCityList. The highlight moves before the null check,
        // so a null entry is highlighted but not requested.
        if (hotCityList.size() > position) {
            hotCityAdapter.setSeclection(position);
            hotCityAdapter.notifyDataSetChanged();
            ServiceDataEntity.CityEntity.ObjBean selectCityObjBean = hotCityList.get(position);
            if (selectCityObjBean != null) {
                selectAreaEntity = new EventBusEntity.SelectAreaEntity(selectCityObjBean.getCity(),
                        selectCityObjBean.getArea(), selectCityObjBean);
                requestLeaderStore(selectAreaEntity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void requestLeaderStore(EventBusEntity.SelectAreaEntity selectAreaEntity) {
        this.selectAreaEntity = selectAreaEntity;
        Map<String, Object> requestArgsMap = new HashMap<>(2);
        requestArgsMap.put("city", selectAreaEntity.city);
        requestArgsMap.put("area", selectAreaEntity.area);
        presenter.leaderStoreDetails(requestArgsMap, selectAreaEntity.objBean);
    }

    @Override
    public void turnIntoLeader(String serialNumber) {
        // Cleared so only the serial number and territoryId are sent.
        requestArgsMap.clear();
        requestArgsMap.put("serialNumber", serialNumber);
        requestArgsMap.put("territoryId", territoryId);
        presenter.turnIntoLeader(requestArgsMap);
    }

    @Override
    public void showLeaderStore(LeaderStoreEntity leaderStoreEntity, ServiceDataEntity.CityEntity.ObjBean objBean) {

        // City and area are joined without a separator, e.g. city "A" and area "B" show "AB". This
        // runs even when the response has no store object.
        addressTv.setText(objBean.getCity() + objBean.getArea());
        LeaderStoreEntity.ObjBean lsObjean = leaderStoreEntity.getObj();
        // With no store object, the image, price, time, status and territoryId keep their previous
        // values.
        if (lsObjean != null) {
            GlideUtil.loadCircleImage(mContext,
                    OtherUtil.getQiniuImgPath(lsObjean.getHeadImg(), 55, 55), ownerMallLogoIv);
            territoryId = lsObjean.getId();
            priceTv.setText(String.valueOf(lsObjean.getPrice()));
            ownerMallTimeIntervalTv.setText(lsObjean.getTime());
            // State 1 sets the status to "for rent" and enables the button with a pink border.
            // States 2 and 3 disable it with a gray border. Any other value changes neither the
            // button nor the status text.
            switch (lsObjean.getState()) {
                //1 可出租 2 已出租 3禁止出租
                case 1:
                    statusTv.setText("正在出租");
                    operationBomTv(true, R.drawable.bg_pink_border);
                    break;
                case 2:
                    operationBomTv(false, R.drawable.bg_gray_border);
                    statusTv.setText("已出租");
                    break;
                case 3:
                    operationBomTv(false, R.drawable.bg_gray_border);
                    statusTv.setText("禁止出租");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Enabled state and background are set together, so the button's look matches whether it can
     * be tapped.
     */
    private void operationBomTv(boolean status, int resId) {
        becomeOwnerMallTv.setEnabled(status);
        becomeOwnerMallTv.setBackground(UIUtil.getDrawable(resId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallPaySucess(EventBusEntity.SmallPayEntity smallPayEntity) {
        requestArgsMap.clear();
        requestArgsMap.put("payPassword", smallPayEntity.payPassword);
        // The money goes in as a string, while territoryId goes in as an int.
        requestArgsMap.put("territoryMoney", String.valueOf(smallPayEntity.redPacketMoney));
        requestArgsMap.put("territoryId", territoryId);
        presenter.buyTerritoryByPenny(requestArgsMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendRobredPacket(EventBusEntity.SendRobredPacketEntity sendRobredPacketEntity) {
        // An empty or null serial number only shows a toast saying it is empty and not yet paid;
        // no request is made.
        if(TextUtils.isEmpty(sendRobredPacketEntity.serialNumber)){
            ToastUtil.showCentertoast("流水号为空,尚未支付");
        }else{
            turnIntoLeader(sendRobredPacketEntity.serialNumber);
        }

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        // The dialog has its own cleanup; the check matters because it is still null if the screen
        // closes within 100 ms of initView.
        if (selectCityDialog != null) {
            selectCityDialog.onDestroy();
        }
        if (hotCityList != null) {
            hotCityList = null;
        }
        if (hotCityAdapter != null) {
            hotCityAdapter = null;
        }
    }
}

/*
 * Shows a map centred on the user's location next to a chat conversation list that can be expanded
 * or collapsed, and places red-packet markers on that map. ChatPresenter, created in initData,
 * makes the red-packet requests, and BaiduView owns the map and the location client. Map moves
 * that follow visibility changes go through a main-looper Handler: each message moves the map to a
 * screen point and zoom, then requests red packets. The first message it handles measures two
 * TextViews into showLocationArray and hideLocationArray, and every later move reads those arrays.
 * Clicks switch between the two panels and rate-limit red-packet refreshes with static timestamps.
 */
package com.altevex.xingtan.main.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.BaiduView;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.main.adapter.ConversationListChatAdapter;
import com.altevex.xingtan.main.contract.ChatContract;
import com.altevex.xingtan.main.presenter.ChatPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.NetworkUtil;
import com.altevex.xingtan.view.dialog.CustomDialog;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends BaseFragment implements ChatContract.View, View.OnClickListener {

    @BindView(R.id.hide_chat_operation_rlt)
    RelativeLayout hideChatOperationRlt;
    @BindView(R.id.show_chat_operation_rlt)
    RelativeLayout showChatOperationRlt;
    //聊天列表
    @BindView(R.id.chat_lay)
    LinearLayoutCompat chatLay;
    /**
     * Chat list visibility saved when the fragment is hidden and restored when it is shown again;
     * it starts at 0, which is View.VISIBLE, so a first show before any hide makes the list
     * visible.
     */
    private int chatLayVisbleStatus;
    @BindView(R.id.chat_rlt)
    RelativeLayout chatRlt;
    @BindView(R.id.baidu_mapVw)
    public TextureMapView baiduMapVw;
    @BindView(R.id.hide_operation_chat_iv)
    ImageView hideOperationChatIv;
    @BindView(R.id.show_operation_chat_iv)
    ImageView showOperationChatIv;
    ConversationListFragment conversationListFragment;
    private BaiduView baiduView;
    public ChatContract.Presenter presenter;
    /**
     * Screen x/y of showLocationTv and hideLocationTv; both stay {0, 0} until the handler's first
     * message fills them.
     */
    final int[] showLocationArray = new int[2];
    final int[] hideLocationArray = new int[2];
    //上次刷新红包的时间：毫秒
    private static long show_refurbish_time = System.currentTimeMillis();
    private static long hide_refurbish_time = System.currentTimeMillis();
    @BindView(R.id.show_location_tv)
    TextView showLocationTv;
    @BindView(R.id.hide_location_tv)
    TextView hideLocationTv;
    /**
     * Message code for map moves, also used to drop pending moves when the fragment is hidden or
     * destroyed.
     */
    public final int baiduHandlerWhat = 1;
    public Handler baiduMapHandler = null;
    /**
     * Zoom used by the handler's first move; the click branches overwrite it.
     */
    private float baiduZoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_HIDE;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initData() {
        presenter = new ChatPresenter<>();
        // The presenter is attached to this view before isReconnect reads the hosting activity's
        // intent.
        presenter.init(this);
        presenter.isReconnect(getActivity().getIntent());
        // baiduView must exist before onStart, which uses its map and location client.
        baiduView = new BaiduView();
        baiduView.initMap(this, baiduMapVw);
    }

    @Override
    protected void initView() {
        baiduMapHandler = initBaiduMapHandler();
        // The cast assumes the layout's conversationlist id holds a ConversationListFragment.
        conversationListFragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);
        conversationListFragment.setAdapter(new ConversationListChatAdapter(getActivity()));
    }

    @Override
    protected void initListener() {
        // The container itself takes no clicks; only its child views react.
        chatLay.setEnabled(false);
        chatLay.setOnClickListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开启定位图层
        baiduView.getBaiduMap().setMyLocationEnabled(true);
        // The client is started only if it is not running yet, so calling onStart again does not
        // start it twice.
        if (!baiduView.getLocationClient().isStarted()) {
            // 开启定位
            baiduView.getLocationClient().start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        baiduMapVw.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Recreated if missing so that the message below has a handler to go to.
        if (baiduMapHandler == null) {
            baiduMapHandler = initBaiduMapHandler();
        }
        if (!hidden) {
            BaiduLocation baiduLocation = new BaiduLocation();
            // Collapsed state (show panel visible) uses the hide point with SHOW zoom, and
            // expanded state uses the show point with HIDE zoom, matching the two toggle click
            // branches; if neither panel is visible the message carries x=0, y=0, zoom 0.
            if (showChatOperationRlt.getVisibility() == View.VISIBLE) {
                baiduLocation.x = hideLocationArray[0];
                baiduLocation.y = hideLocationArray[1];
                baiduLocation.zoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_SHOW;
            } else if (hideChatOperationRlt.getVisibility() == View.VISIBLE) {
                baiduLocation.x = showLocationArray[0];
                baiduLocation.y = showLocationArray[1];
                baiduLocation.zoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_HIDE;
            }
            Message message = baiduMapHandler.obtainMessage();
            message.obj = baiduLocation;
            message.what = baiduHandlerWhat;
            baiduMapHandler.sendMessage(message);

            // Restores the visibility captured when the fragment was last hidden.
            chatLay.setVisibility(chatLayVisbleStatus);

        } else {
            // Pending moves are dropped while hidden, and the list's visibility is kept for the
            // next show.
            baiduMapHandler.removeMessages(baiduHandlerWhat);
            chatLayVisbleStatus = chatLay.getVisibility();
        }
    }

    @Override
    public ConversationListFragment getConversationListFragment() {
        return conversationListFragment;
    }

    @Override
    public ChatFragment getChatFragment() {
        return ChatFragment.this;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 控制代码
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void showRobRedPacket(List<Integer> robRedPacketIdList) {
        // Nothing is placed when the id list is empty or there is no location fix yet.
        if (!CollectionUtil.isEmpty(robRedPacketIdList) && baiduView.getLoactionLatLng() != null) {
            // The presenter scatters the markers around this current fix.
            double latitude = baiduView.getLoactionLatLng().latitude;
            double longitude = baiduView.getLoactionLatLng().longitude;
            //随机生成
            presenter.randomSetRobRedPacket(baiduView, latitude, longitude, robRedPacketIdList);
        }
    }

    @Override
    public void requestRobredPacket() {
        // With no connection nothing is sent, and this method does not retry.
        if (NetworkUtil.isConnected(getActivity())) {
            double longitude;
            double latitude;
            // Without a location fix, 0.0 is sent for both longitude and latitude, together with
            // the city and area.
            if (baiduView.getLoactionLatLng() == null) {
                longitude = 0.00;
            } else {
                longitude = baiduView.getLoactionLatLng().longitude;
            }
            if (baiduView.getLoactionLatLng() == null) {
                latitude = 0.00;
            } else {
                latitude = baiduView.getLoactionLatLng().latitude;
            }
            // Sized for the four keys put below.
            Map<String, Object> requestArgsMap = new HashMap<>(4);
            requestArgsMap.put("longitude", longitude);
            requestArgsMap.put("latitude", latitude);
            requestArgsMap.put("city", baiduView.getCity());
            requestArgsMap.put("area", baiduView.getArea());
            presenter.requestRobRedPacket(requestArgsMap);
        }
    }

    @Override
    public void requestRobRedPacketDetails(Marker marker, final CustomDialog mRedPacketDialog, Map<String, Object> requestArgsMap) {
        presenter.requestRobRedPacketDetails(marker,mRedPacketDialog, requestArgsMap);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 百度地图位置
    ///////////////////////////////////////////////////////////////////////////
    private boolean isfirstRunning = true;

    /**
     * Builds a main-looper handler for map moves. The first message ignores msg.obj, measures both
     * TextViews once and moves to the show point with baiduZoom. Later messages move to the point
     * in msg.obj and skip the move when it is null. Every message with baiduHandlerWhat then
     * requests red packets.
     */
    public final Handler initBaiduMapHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == baiduHandlerWhat) {
                    if (isfirstRunning) {
                        isfirstRunning = false;
                        // getLocationOnScreen overwrites what getLocationInWindow wrote, so each
                        // array ends up holding screen coordinates.
                        showLocationTv.getLocationInWindow(showLocationArray);
                        showLocationTv.getLocationOnScreen(showLocationArray);
                        hideLocationTv.getLocationInWindow(hideLocationArray);
                        hideLocationTv.getLocationOnScreen(hideLocationArray);
                        baiduView.changeBaiduLocation(showLocationArray[0], showLocationArray[1], baiduZoom);
                    } else {
                        if (msg.obj != null) {
                            BaiduLocation baiduLocation = (BaiduLocation) msg.obj;
                            baiduView.changeBaiduLocation(baiduLocation.x, baiduLocation.y, baiduLocation.zoom);
                        }
                    }
                    //获取红包
                    requestRobredPacket();
                }
            }
        };
    }

    /**
     * Screen point and zoom carried in message.obj from onHiddenChanged to the handler.
     */
    private class BaiduLocation {
        int x;
        int y;
        float zoom;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.show_operation_chat_iv, R.id.hide_operation_chat_iv, R.id.show_refurbish_robred_packet_tv, R.id.hide_refurbish_robred_packet_tv, R.id.hide_robred_packet_vw, R.id.show_robred_packet_vw})
    @Override
    public void onClick(View v) {
        // Each refresh button has its own timestamp, and that timestamp moves only when a tap is
        // accepted. A tap sooner than REFURBISH_RED_PACKET_DIFFER_TIME ms after the last accepted
        // one does nothing, so rapid taps do not lengthen the wait.
        switch (v.getId()) {
            //显示聊天列表
            case R.id.show_operation_chat_iv:
                // Expanding the list pairs the show point with HIDE zoom; collapsing pairs the
                // hide point with SHOW zoom.
                baiduZoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_HIDE;
                baiduView.changeBaiduLocation(showLocationArray[0], showLocationArray[1], baiduZoom);
                chatLay.setVisibility(View.VISIBLE);
                showChatOperationRlt.setVisibility(View.GONE);
                hideChatOperationRlt.setVisibility(View.VISIBLE);
                break;
            //收缩聊天列表
            case R.id.hide_operation_chat_iv:
                baiduZoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_SHOW;
                baiduView.changeBaiduLocation(hideLocationArray[0], hideLocationArray[1], baiduZoom);
                chatLay.setVisibility(View.GONE);
                showChatOperationRlt.setVisibility(View.VISIBLE);
                hideChatOperationRlt.setVisibility(View.GONE);
                break;
            //显示聊天列表刷新红包tv
            case R.id.show_refurbish_robred_packet_tv:
                // Refresh while collapsed: the map is re-placed the same way as in the collapse
                // branch before the request.
                if (System.currentTimeMillis() - show_refurbish_time >= Constant.ApplicationVariable.REFURBISH_RED_PACKET_DIFFER_TIME) {
                    baiduZoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_SHOW;
                    baiduView.changeBaiduLocation(hideLocationArray[0], hideLocationArray[1], baiduZoom);
                    requestRobredPacket();
                    show_refurbish_time = System.currentTimeMillis();
                }
                break;
            //隐藏聊天列表刷新红包
            case R.id.hide_refurbish_robred_packet_tv:
                // Refresh while expanded: the map is re-placed the same way as in the expand
                // branch.
                if (System.currentTimeMillis() - hide_refurbish_time >= Constant.ApplicationVariable.REFURBISH_RED_PACKET_DIFFER_TIME) {
                    baiduZoom = Constant.ApplicationVariable.BAIDU_MAP_ZOOM_HIDE;
                    baiduView.changeBaiduLocation(showLocationArray[0], showLocationArray[1], baiduZoom);
                    requestRobredPacket();
                    hide_refurbish_time = System.currentTimeMillis();
                }
                break;
//跳转红包列表
            case R.id.hide_robred_packet_vw:
            case R.id.show_robred_packet_vw:
                String city = baiduView.getCity();
                baiduView.getArea();
                // Only the city is passed to the red-packet list screen.
                RobredPacketActivity.start(this, city);
                break;

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // 关闭定位图层
        baiduView.getBaiduMap().setMyLocationEnabled(false);
        baiduView.getLocationClient().stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released and then set to null, so a second pass skips it.
        if (baiduMapVw != null) {
            baiduMapVw.onDestroy();
            baiduMapVw = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (conversationListFragment != null) {
            // The child fragment's onDestroy is called directly here.
            conversationListFragment.onDestroy();
            conversationListFragment = null;
        }

        if (baiduView != null) {
            baiduView.onDestroy();
            baiduView = null;
        }

        if (baiduMapHandler != null) {
            // This keeps a queued reposition from reaching a destroyed map.
            baiduMapHandler.removeMessages(baiduHandlerWhat);
            baiduMapHandler = null;
        }
    }
}

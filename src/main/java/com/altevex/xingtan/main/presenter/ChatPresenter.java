package com.altevex.xingtan.main.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.BaiduView;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.ChatContract;
import com.altevex.xingtan.main.entity.RobRedPacketDetailsEntity;
import com.altevex.xingtan.main.entity.RobRedPacketEntity;
import com.altevex.xingtan.main.model.ChatModel;
import com.altevex.xingtan.main.ui.RobredPacketDetailsActivity;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.CustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChatPresenter<P extends ChatContract.View> implements ChatContract.Presenter {

    private P view;

    private ChatContract.Model model;
    /**
     * Earth's mean radius in kilometres, used to turn the marker distance into an angle in
     * radians.
     */
    private final  double radius = 6371;
    /**
     * Holds the markers placed by randomSetRobRedPacket, so visible ones can be removed before the
     * next batch; detachView may null it.
     */
    private List<Marker> markerList;

    public ChatPresenter() {
        // 10 is only the initial capacity; the list grows as markers are added.
        markerList = new ArrayList<Marker>(10);
    }

    @Override
    public void init(ChatContract.View view) {
        // Unchecked cast to P. The model is created here, so every request method depends on init
        // having run first.
        this.view = (P) view;
        this.model = new ChatModel();
    }

    @Override
    public void isReconnect(Intent intent) {

        // Only rong-scheme deep links are handled; an intent that is null or has no data is
        // ignored.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {

            //获取token
            String token = AccountManager.getUserInfo().getObj().getRongCloudToken();
            // A push=true link always reconnects. Otherwise it reconnects only when RongIM or its
            // client is missing, and an existing client goes straight to the conversation list.
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {

                reconnect(token);
            } else {
                if (RongIM.getInstance() == null
                        || RongIM.getInstance().getRongIMClient() == null) {

                    reconnect(token);
                } else {
                    enterFragment();
                }
            }

        }
    }

    @Override
    public void requestRobRedPacket(Map<String, Object> requestArgsMap) {

        model.requestRobRedPacket(requestArgsMap, new BaseIRequestCallback() {

            @Override
            public void onSuccessful(NetworkOKResult result) {

                String message = result.getMessage();
                // An empty body is reported through onNetworkError with code 500. A body that
                // fails to parse, or fails the status check, reaches neither the view nor the
                // error path.
                if (TextUtils.isEmpty(message)) {

                    onNetworkError(result.getMessage(), 500);
                } else {

                    RobRedPacketEntity robRedPacketEntity = FastJsonUtil.fromBean(message, RobRedPacketEntity.class);
                    if (robRedPacketEntity != null) {

                        if (OtherUtil.checkRequestStatus(robRedPacketEntity.getSuccess(), robRedPacketEntity.getStatus())) {

                            final List<Integer> robRedPacketIdList = robRedPacketEntity.getObj();
                            view.getChatFragment().showRobRedPacket(robRedPacketIdList);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void randomSetRobRedPacket(BaiduView baiduView, double latitude, double longitude, List<Integer> robRedPacketIdList) {
        // Converts the centre to radians. The block below computes a latitude/longitude box whose
        // half-height is distanceKm along the surface.
        double mLat1 = latitude * Math.PI / 180;
        double mLon1 = longitude * Math.PI / 180;
        double mlng_min = 0;
        double mlng_max = 0;
        double mlat_min = 0;
        double mlat_max = 0;
        // One third of a kilometre, taken through float and its string form, so the value is the
        // float nearest one third, about 0.33333334.
        final double distanceKm = Float.parseFloat(String.valueOf(1.0f / 3.0f));
        // This is the angular half-height in radians. Example: 0.33333 / 6371 gives about 5.232e-5
        // rad, or roughly 0.0030 degrees.
        final double latDelta = distanceKm / radius;
        mlat_min = mLat1 - latDelta;
        mlat_max = mLat1 + latDelta;
        // While the box stays clear of both poles, the longitude half-width grows with latitude.
        // At 30 degrees, asin(sin(5.232e-5) / 0.866) gives about 6.041e-5 rad, roughly 0.00346
        // degrees.
        if (mlat_min > -Math.PI / 2 && mlat_max < Math.PI / 2) {
            final double lngDelta = StrictMath.asin(StrictMath.sin(latDelta) / Math.cos(mLat1));
            mlng_min = mLon1 - lngDelta;
            // Wraps a bound that passes ±π back into the range of valid longitudes.
            if (mlng_min < -Math.PI) {
                mlng_min = mlng_min + 2 * Math.PI;
            }
            mlng_max = mLon1 + lngDelta;
            if (mlng_max > Math.PI) {
                mlng_max = mlng_max - 2 * Math.PI;
            }
        } else {
            // Near a pole the latitude bounds are clamped to ±90 degrees and longitude spans the
            // whole circle.
            mlat_min = Math.max(mlat_min, -Math.PI / 2);
            mlat_max = Math.min(mlat_max, Math.PI / 2);
            mlng_min = -Math.PI;
            mlng_max = Math.PI;
        }
        mlat_min = mlat_min * 180 / Math.PI;
        mlat_max = mlat_max * 180 / Math.PI;
        mlng_min = mlng_min * 180 / Math.PI;
        mlng_max = mlng_max * 180 / Math.PI;
        final Random random = new Random();
        double nRangeLat = mlat_max - mlat_min;
        double nRangeLon = mlng_max - mlng_min;
        // Removes the previous batch's still-visible markers from the map before the new batch is
        // drawn.
        for (int i = 0; i < markerList.size(); i++) {
            final Marker marker = markerList.get(i);
            if (marker != null && marker.isVisible()) {
                marker.remove();
            }
        }
        int j = robRedPacketIdList.size();
        for (int i = 0; i < j; i++) {
            // Each point is the maximum minus a random fraction of the box height or width in
            // degrees, so it lands inside the box.
            double nYouWantLat = mlat_max - (random.nextDouble() * nRangeLat);
            double nYouWantLon = mlng_max - (random.nextDouble() * nRangeLon);
            final Bundle mBundle = new Bundle();
            
            final int robRedPacketId = robRedPacketIdList.get(i);
            // The packet id travels with the marker as extra info under key "id", so code holding
            // the marker can recover which packet it stands for.
            mBundle.putInt("id", robRedPacketId);
            
            final LatLng point = new LatLng(nYouWantLat, nYouWantLon);
            final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.rob_red_packet_logo);

            final OverlayOptions option = new MarkerOptions()
            .position(point)
            .icon(bitmap)
            .zIndex(1);
            // Cast to Marker so the bundle can be attached and the marker kept for later removal.
            final Marker marker = (Marker) baiduView.getBaiduMap().addOverlay(option);
            marker.setExtraInfo(mBundle);
            markerList.add(marker);
        }
    }

    @Override
    public void requestRobRedPacketDetails(final Marker marker, final CustomDialog mRedPacketDialog, Map<String, Object> requestArgsMap) {

        model.requestRobRedPacketDetails(requestArgsMap, new BaseIRequestCallback() {

            @Override
            public void onSuccessful(NetworkOKResult result) {
                final String message = result.getMessage();
                final RobRedPacketDetailsEntity robRedPacketDetailsEntity = FastJsonUtil.fromBean(message, RobRedPacketDetailsEntity.class);
                // An unparseable body is reported as a network error with code 500, and nothing
                // else happens.
                if (robRedPacketDetailsEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                // On success, the given marker and dialog are cleared before the details activity
                // opens with the parsed entity. Otherwise the server's msg is toasted and both
                // stay in place.
                if (OtherUtil.checkRequestStatus(robRedPacketDetailsEntity)) {

                    if (marker != null) {

                        marker.remove();
                    }

                    if (mRedPacketDialog != null && mRedPacketDialog.isShowing()) {

                        mRedPacketDialog.dismiss();
                    }
                    RobredPacketDetailsActivity.start(view.getChatFragment().getActivity(), robRedPacketDetailsEntity);
                } else {

                    ToastUtil.showCentertoast(robRedPacketDetailsEntity.getMsg());
                }
            }
        });
    }

    public void reconnect(String token) {
        // Connects only in the process whose name equals the package name; other processes of the
        // app skip the connection.
        if (ConsumerApplication.getInstance().getApplicationInfo().packageName.equals(OtherUtil.getCurProcessName(ConsumerApplication.getInstance().getApplicationContext()))) {
            // Token and connection errors are toasted; only a successful connect shows the
            // conversation list.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    ToastUtil.showCentertoast("融云Token过期或无效");
                }

                @Override
                public void onSuccess(String userInfo) {

                    enterFragment();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.showCentertoast(errorCode.getMessage());
                }
            });
        }
    }

    public void enterFragment() {

        Uri uri = Uri.parse("rong://" + ConsumerApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();

        view.getConversationListFragment().setUri(uri);
    }

    @Override
    public void detachView() {
        // Drops the model; the view reference is kept.
        if (model != null) {
            model = null;
        }

        // The list is cleared and nulled only when it has entries, so an empty list survives
        // detach; markers already on the map are not removed here.
        if (!CollectionUtil.isEmpty(markerList)) {

            markerList.clear();
            markerList = null;
        }
    }
}

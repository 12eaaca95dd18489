/*
 * Presenter for the send-red-packet screen: it turns view actions into model requests and parses
 * each response into an entity before calling back into the view. init must run first, because it
 * stores the view and creates the model that every request goes through. Every response is parsed
 * with FastJsonUtil. A null parse goes to onNetworkError with code 500, a status rejected by
 * checkRequestStatus shows the entity's msg as a toast, and an accepted status drives the view.
 * sendRedPacketByPenny chains into the view's sendRobredPacket and passes on the returned msg.
 */
package com.altevex.xingtan.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.RobredPacketContract;
import com.altevex.xingtan.main.entity.RedPacketLimitEntity;
import com.altevex.xingtan.main.model.RobredPacketModel;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.my.entity.QiniuEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.ActionSheetDialog;

import java.util.Map;

/**
 * 发送红包逻辑
 */

public class RobredPacketPresenter<P extends RobredPacketContract.View> extends BaseIRequestCallback<NetworkOKResult> implements RobredPacketContract.Presenter {
    /**
     * View passed to init, cast to the view type; every callback below reaches the view through
     * it.
     */
    private P P;
    /**
     * Created in init and set to null by detachView, so requests only work between those two
     * calls.
     */
    private RobredPacketContract.Mode model;

    @Override
    public void init(BaseView view) {
        this.P = (P) view;
        this.model = new RobredPacketModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // Passes this presenter as the callback, so the response lands in this class's
        // onSuccessful and is parsed as a RedPacketLimitEntity.
        model.request(requestArgsMap, this);
    }

    @Override
    public void showUserLogoDialog(Context context) {
        // The sheet cannot be dismissed by back or outside touch, so the user must pick an item;
        // the which index is ignored because each item has its own listener that asks the view for
        // the matching permission.
        new ActionSheetDialog(context).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("打开相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                P.autoObtainCameraPermission();//相机

                            }
                        })
                .addSheetItem("打开相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                P.autoObtainStoragePermission();//相册
                            }
                        }).show();
    }

    @Override
    public void getQiniuToken() {
        model.getQiniuToken(new BaseIRequestCallback<NetworkOKResult>() {
            @Override
            public void onSuccessful(NetworkOKResult okResult) {
                // Loading is hidden on every response before the message is checked.
                P.getActivity().hideLoading();
                String message = okResult.getMessage();
                if (TextUtils.isEmpty(message)) {
                    // An empty message is passed on unchanged, so onNetworkError receives an empty
                    // or null text with code 500.
                    onNetworkError(okResult.getMessage(), 500);
                } else {
                    QiniuEntity qiniuEntity = FastJsonUtil.fromBean(message, QiniuEntity.class);
                    if (qiniuEntity != null && OtherUtil.checkRequestStatus(qiniuEntity.getSuccess(), qiniuEntity.getStatus())) {
                        // On an accepted status the entity's msg field is the token handed to the
                        // view.
                        P.setQiniuToken(qiniuEntity.getMsg());
                    } else {
                        P.getActivity().hideLoading();
                        if (qiniuEntity != null) {
                            ToastUtil.showCentertoast(qiniuEntity.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void sendRobredPacket(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.sendRobredPacket(requestArgsMap, new BaseIRequestCallback<NetworkOKResult>() {
            @Override
            public void onSuccessful(NetworkOKResult okResult) {
                P.getActivity().hideLoading();
                String message = okResult.getMessage();
                // Loading was already hidden above, so every outcome here leaves the spinner off.
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    ToastUtil.showCentertoast("红包已发送");
                    // On success the user is sent back to MainActivity after the toast.
                    MainActivity.start(P.getActivity());
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void sendRedPacketByPenny(Map<String, Object> requestArgsMap, Map<String, Object> requestRPacketMap) {
        P.getActivity().showLoading();
        // The loading shown above is only hidden here when the status is rejected; on success it
        // stays visible while the view goes on to send the packet.
        model.sendRedPacketByPenny(requestArgsMap, new BaseIRequestCallback<NetworkOKResult>() {
            @Override
            public void onSuccessful(NetworkOKResult okResult) {
                String message = okResult.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    // The msg returned by the penny call becomes the first argument of the view's
                    // second send step, together with the packet arguments given to this method.
                    P.sendRobredPacket(baseEntity.getMsg(), requestRPacketMap);
                } else {
                    P.getActivity().hideLoading();
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void onSuccessful(NetworkOKResult okResult) {
        String message = okResult.getMessage();
        RedPacketLimitEntity redPacketLimitEntity = FastJsonUtil.fromBean(message, RedPacketLimitEntity.class);
        if (redPacketLimitEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        // An accepted limit entity is handed whole to the view; a rejected one only shows its msg.
        if (OtherUtil.checkRequestStatus(redPacketLimitEntity)) {
            P.setRedPacketLimitEntity(redPacketLimitEntity);
        } else {
            ToastUtil.showCentertoast(redPacketLimitEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }

}

/*
 * Backs the settings page: request loads the user's profile, shows it and then fetches an upload
 * token. showUserLogoDialog lets the user pick camera or album, and updateAvatar sends the new
 * avatar and spreads the result to the view, the RongIM user cache and the stored account. Each
 * network call gets its own anonymous callback, and an empty or unparsable response is routed to
 * that callback's onNetworkError with code 500. init must run first to set the view and create
 * MySettingModel.
 */
package com.altevex.xingtan.my.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MySettingContract;
import com.altevex.xingtan.my.entity.QiniuEntity;
import com.altevex.xingtan.my.entity.UpdateAvatarEntity;
import com.altevex.xingtan.my.entity.UserInfoEntity;
import com.altevex.xingtan.my.model.MySettingModel;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.ActionSheetDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * 设置界面
 */

public class MySettingPresenter<P extends MySettingContract.View> implements MySettingContract.Presenter {
    private P P;
    private MySettingContract.Model model;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new MySettingModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        // Loading is hidden as soon as any answer arrives, so the token fetch below runs without a
        // loading indicator.
        model.request(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult t) {
                P.getActivity().hideLoading();
                String message = t.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(t.getMessage(), 500);
                } else {
                    UserInfoEntity userInfoEntity = FastJsonUtil.fromBean(message, UserInfoEntity.class);
                    if (userInfoEntity == null) {
                        onNetworkError(message, 500);
                        return;
                    }
                    if (OtherUtil.checkRequestStatus(userInfoEntity)) {
                        // The token is requested only after the profile succeeded, so each
                        // successful request is followed by one token fetch.
                        P.showUserInfo(userInfoEntity);
                        // 获取token
                        getQiniuToken();
                    } else {
                        ToastUtil.showCentertoast(userInfoEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void showUserLogoDialog(Context context) {
        // 拍照、从相册中选取图片
        new ActionSheetDialog(context).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("打开相机",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            // Permission checks and the capture itself are left to the view.
                            @Override
                            public void onClick(int which) {
                                // 拍照
                                P.autoObtainCameraPermission();
                            }
                        }).addSheetItem("打开相册",
                ActionSheetDialog.SheetItemColor.Blue
                , new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // 相册
                        P.autoObtainStoragePermission();
                    }
                }).show();
    }

    @Override
    public void getQiniuToken() {
        // 发送获取token request
        model.getQiniuToken(new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult t) {
                String message = t.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(t.getMessage(), 500);
                } else {
                    QiniuEntity qiniuEntity = FastJsonUtil.fromBean(message, QiniuEntity.class);
                    // The token arrives in msg and is used only when success and status pass
                    // checkRequestStatus; a null parse or failed status hides loading, and msg is
                    // toasted only if there is an entity to read it from.
                    if (qiniuEntity != null &&
                            OtherUtil.checkRequestStatus(qiniuEntity.getSuccess(), qiniuEntity.getStatus())) {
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
    public void updateAvatar(Map<String, Object> requestArgsMap) {
        // Loading shown here is hidden as soon as any answer arrives, before the body is checked.
        P.getActivity().showLoading();
        model.updateAvatar(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult t) {
                P.getActivity().hideLoading();
                String message = t.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(t.getMessage(), 500);
                } else {
                    UpdateAvatarEntity updateAvatarEntity = FastJsonUtil.fromBean(message, UpdateAvatarEntity.class);
                    if (updateAvatarEntity == null) {
                        onNetworkError(message, 500);
                        return;
                    }
                    if (OtherUtil.checkRequestStatus(updateAvatarEntity)) {
                        String newImg = OtherUtil.checkEmptyDefault(updateAvatarEntity.getObj());
                        // The stored account must be present with an obj; both are dereferenced
                        // for the nickname and again for the head image.
                        MemberEntity memberEntity = AccountManager.getUserInfo();
                        // RongIM gets a user record with the app-wide rongYunUserId, the stored
                        // nickname passed through repMoblieText and the new image URI; both the
                        // cache refresh and the current-user call use this one record.
                        UserInfo userInfo = new UserInfo(ConsumerApplication.rongYunUserId,
                                OtherUtil.repMoblieText(memberEntity.getObj().getNickname()).toString(),
                                Uri.parse(newImg));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        RongIM.getInstance().setCurrentUserInfo(userInfo);

                        // 更新UI
                        P.updateAvatar(newImg);
                        // 更新用户信息
                        memberEntity.getObj().setHeadImg(newImg);
                        // The entity read above, now carrying the new headImg, replaces the stored
                        // account: the old entry is cleared, then this one is saved.
                        AccountManager.clearLoginUserInfo();
                        AccountManager.saveUserInfo(memberEntity);
                        ToastUtil.showCentertoast("已更新");
                    } else {
                        ToastUtil.showCentertoast(updateAvatarEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Only the model is dropped; the view stays referenced.
        if (model != null) {
            model = null;
        }
    }
}

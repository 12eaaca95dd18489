/*
 * Loads the data for a share-to-earn screen and offers two helpers for it. The presenter is its
 * own callback: request shows loading, and onSuccessful hides it, then passes the parsed obj to
 * the view or toasts the server message. One helper turns a Base64 QR code string into a Bitmap,
 * and the other copies text to the system clipboard and confirms with a toast.
 */
package com.altevex.xingtan.my.presenter;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.ShareQrcodeMakeMoneyContract;
import com.altevex.xingtan.my.entity.ShareToFriendsEntity;
import com.altevex.xingtan.my.model.ShareQrcodeMakeMoneyModel;
import com.altevex.xingtan.utils.Base64Util;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class ShareQrcodeMakeMoneyPresenter<P extends ShareQrcodeMakeMoneyContract.View> extends BaseIRequestCallback implements ShareQrcodeMakeMoneyContract.Presenter {

    private ShareQrcodeMakeMoneyContract.Model model;

    private P mView;

    @Override
    public void init(BaseView view) {
        this.mView = (P) view;
        this.model = new ShareQrcodeMakeMoneyModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        // Passes this presenter as the callback, so the reply arrives in onSuccessful.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        mView.getActivity().hideLoading();
        String message = result.getMessage();
        ShareToFriendsEntity shareToFriendsEntity = FastJsonUtil.fromBean(message, ShareToFriendsEntity.class);
        if (OtherUtil.checkRequestStatus(shareToFriendsEntity)) {
            mView.showData(shareToFriendsEntity.getObj());
        } else {
            ToastUtil.showCentertoast(shareToFriendsEntity.getMsg());
        }
    }

    @Override
    public Bitmap base64ConvertImg(String qrcodeImgBase64) {
        // Returns null for a null or empty string, because TextUtils.isEmpty covers both; callers
        // must handle a missing image.
        Bitmap qrcodeImg = null;
        if (!TextUtils.isEmpty(qrcodeImgBase64)) {
            qrcodeImg = Base64Util.base64ToBitmap(qrcodeImgBase64);
        }
        return qrcodeImg;
    }

    @Override
    public void copyFontText(String text) {
        // Looks up the clipboard through the view's activity, so this needs an attached view.
        ClipboardManager copy = (ClipboardManager) mView.getActivity().getSystemService(mView.getActivity().CLIPBOARD_SERVICE);
        copy.setText(text);
        ToastUtil.showCentertoast("已复制");
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }
}

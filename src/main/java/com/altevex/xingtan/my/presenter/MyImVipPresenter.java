/*
 * Drives the VIP invitation page: request loads the member's VIP data through MyImVipModel and
 * hands its obj to the view, while the QR methods build a shareable invitation image. init must
 * run first, since it sets the view, the model and an offscreen share layout that the other
 * methods use. createQrcode renders a QR code asynchronously into that layout. shareQrcode later
 * snapshots the layout, saves it to the gallery and opens a preview dialog whose click starts the
 * share sheet. detachView drops the model, the layout and the renderer.
 */
package com.altevex.xingtan.my.presenter;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AwesomeQRCode;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyImVipContract;
import com.altevex.xingtan.my.entity.MyImVipEntity;
import com.altevex.xingtan.my.model.MyImVipModel;
import com.altevex.xingtan.my.view.VipShareBakDialog;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SystemUtils;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;

import java.util.Map;

/**
 * @describe 我要成为VIP界面
 */

public class MyImVipPresenter<P extends MyImVipContract.View> extends BaseIRequestCallback
        implements MyImVipContract.Presenter {
    private P P;
    private MyImVipContract.Model model;
    /**
     * Inflated once in init and never attached to a window; it is both the target of the rendered
     * QR code and the source of the saved share image.
     */
    private View shareView;
    /**
     * Kept so detachView can release it while a render may still be running.
     */
    private AwesomeQRCode.Renderer renderer;

    @Override
    public void init(final BaseView P) {
        this.P = (P) P;
        model = new MyImVipModel();
        shareView = View.inflate(this.P.getActivity(), R.layout.view_vip_share_qrcode, null);
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // Loading is shown here and hidden at the top of onSuccessful, before the response status
        // is checked.
        P.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult t) {
        P.getActivity().hideLoading();
        String message = t.getMessage();
        MyImVipEntity myImVipEntity = FastJsonUtil.fromBean(message, MyImVipEntity.class);
        if (OtherUtil.checkRequestStatus(myImVipEntity)) {
            P.showUserInfo(myImVipEntity.getObj());
        } else {
            ToastUtil.showCentertoast(myImVipEntity.getMsg());
        }
    }

    /**
     * Replaces whatever fragment is in vip_content_flt with the given one. A VipRefresh reaches
     * this page while it is stopped, after its state was saved, so the commit allows state loss.
     */
    @Override
    public void showSelectFragment(BaseFragment fragment) {
        FragmentManager mFragmentManager = P.getActivity().getSupportFragmentManager();
        // 替换fragment
        mFragmentManager.beginTransaction().replace(R.id.vip_content_flt, fragment).commitAllowingStateLoss();
    }

    @Override
    public void createQrcode(String url) {
        // A null or empty url renders nothing, leaving whatever image the share layout already
        // had.
        if (!TextUtils.isEmpty(url)) {
            // 生成二维码
            renderer = new AwesomeQRCode.Renderer().contents(url)
                    .size(UIUtil.getDimens(R.dimen.widget_size_210))
                    .margin(UIUtil.getDimens(R.dimen.widget_size_23))
                    .dotScale(1)
                    .logoRadius(UIUtil.getDimens(R.dimen.widget_size_10))
                    .logo(GlideUtil.getBitmap(OtherUtil.checkEmptyDefault(AccountManager.getUserInfo().getObj().getHeadImg())))
                    .logoScale(0.25f);
            // The chain above reads the logged-in user's head image for the centre logo, so it
            // needs stored user info with a non-null obj or it throws NullPointerException. Size,
            // margin and logo radius come from dimension resources, with a logoScale of 0.25.
            renderer.renderAsync(new AwesomeQRCode.Callback() {
                @Override
                public void onRendered(AwesomeQRCode.Renderer renderer, Bitmap bitmap) {
                    // A null or recycled bitmap is ignored, so the ImageView never gets an
                    // unusable image; after detachView there is no share view to draw into.
                    if (bitmap != null && !bitmap.isRecycled() && shareView != null) {
                        ImageView qrCodeIv = shareView.findViewById(R.id.qr_code_iv);
                        qrCodeIv.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
                    // A render error is only logged, so a later shareQrcode snapshots the layout
                    // without a code.
                    LogUtils.e(e.getLocalizedMessage());
                }
            });
        }
    }

    @Override
    public void shareQrcode() {
        DisplayMetrics displayMetrics = SystemUtils.getWindowDisplayMetrics(P.getActivity());
        int width = displayMetrics.widthPixels;
        // The snapshot covers the screen width and the height left after the status bar, action
        // bar and bottom bar; a 1080x1920 screen with bars of 72, 168 and 150 px gives a 1080x1530
        // image.
        int height = displayMetrics.heightPixels -
                SystemUtils.getStatusBarHeight(P.getActivity()) -
                SystemUtils.getActionBarHeight(P.getActivity()) -
                UIUtil.getDimens(R.dimen.default_bottom_bar_height);
        // 生成图像
        Bitmap bitmap = SystemUtils.generateImageFromView(shareView, width, height);
        //保存为文件
        String filePath = SystemUtils.saveImageToGallery(P.getActivity(), bitmap);
        // The bitmap is recycled once the file is written; the preview dialog loads the saved file
        // by its path, not this bitmap.
        bitmap.recycle();
        //显示操作Dialog
        showShareDialog(filePath);
    }

    /**
     * A null or empty path shows no dialog at all.
     */
    public void showShareDialog(final String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            View shareBakView = View.inflate(P.getActivity(), R.layout.my_vip_share_bak, null);
            ImageView shareIv = shareBakView.findViewById(R.id.share_iv);
            ImageView shareImgIv = shareBakView.findViewById(R.id.share_img_iv);
            GlideUtil.loadImage(P.getActivity(), filePath, shareImgIv);
            final VipShareBakDialog shareBakDialog =
                    new VipShareBakDialog(P.getActivity(), shareBakView, shareIv);
            // A click closes the preview, then shares the same saved file as a big image titled
            // 二维码邀请, passing that path for the three remaining constructor arguments.
            shareBakDialog.setCallback(new VipShareBakDialog.Callback() {
                @Override
                public void onClick(View v) {
                    if (shareBakDialog.isShowing()) {
                        shareBakDialog.dismiss();
                    }
                    //分享得集合封装
                    ShareEntity shareEntity =
                            new ShareEntity("二维码邀请", filePath, filePath, filePath);
                    shareEntity.setShareBigImg(true);
                    //跳转分享
                    ShareUtil.showShareDialog(P.getActivity(), shareEntity, 20112);
                }
            });
            shareBakDialog.setNoticeDialog(shareBakDialog);
            shareBakDialog.setCancelable(true);
            shareBakDialog.show();
        }
    }

    @Override
    public void detachView() {
        // Only references are dropped; a request already sent to the model can still call
        // onSuccessful, which uses P, not model.
        if (model != null) {
            model = null;
        }
        if (shareView != null) {
            shareView = null;
        }
        if (renderer != null) {
            renderer = null;
        }
    }
}

/*
 * Shows the user's invite code and a QR code image fetched through the presenter. The user can
 * copy the code, long-press the image for a menu that copies the share link or saves the image, or
 * open a share dialog. initView creates the presenter, initData requests data and builds the float
 * menu, and initListener wires that menu, so initListener relies on initData having run first.
 * showData fills the invite code, decodes the QR bitmap and stores the share link, which the menu
 * and share dialog read later. dispatchTouchEvent records each touch-down point as the menu's
 * anchor, and onDestroy releases the presenter and recycles the bitmap.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.shared.ShareCallBack;
import com.altevex.xingtan.my.contract.ShareQrcodeMakeMoneyContract;
import com.altevex.xingtan.my.entity.ShareToFriendsEntity;
import com.altevex.xingtan.my.presenter.ShareQrcodeMakeMoneyPresenter;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.noober.menu.FloatMenu;
import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;

/**
 * 分享赚钱(二维码)
 */

public class ShareQrcodeMakeMoneyActivity extends BaseActivity implements ShareQrcodeMakeMoneyContract.View,View.OnClickListener {

    private final String SHARE_QRCODE_MAKE_MONEY = "邀请好友拿奖励";

    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;
    @BindView(R.id.invite_code_tv)
    TextView inviteCodeTv;
    @BindView(R.id.share_qrcode_iv)
    ImageView shareQrcodeIv;

    /**
     * Screen position of the latest touch-down, written by dispatchTouchEvent and used to place
     * the long-press menu.
     */
    private Point point = new Point();
    /**
     * Set only by showData and null until data arrives, so the copy item and share dialog have no
     * link before then.
     */
    private String shareLink;
    /**
     * Decoded QR image, kept so the save item can write it to the gallery and onDestroy can
     * recycle it.
     */
    Bitmap bitmap;

    /**
     * Labels by position: index 0 copies the share link and index 1 saves the QR image, matching
     * the switch in initListener.
     */
    private String[] itemArray = new String[]{"复制链接", "保存"};
    private FloatMenu floatMenu;

    private ShareCallBack shareCallBack = new ShareCallBack(this);

    private ShareQrcodeMakeMoneyContract.Presenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareQrcodeMakeMoneyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_share_qrcode_make_money;
    }

    @Override
    protected void initView() {
        presenter = new ShareQrcodeMakeMoneyPresenter<>();
        presenter.init(this);
        setToolbarTitle(SHARE_QRCODE_MAKE_MONEY);

        refundProjectTitleTv.setVisibility(View.VISIBLE);
        // Clears the text so only the background logo shows; clicking this view opens the share
        // dialog.
        refundProjectTitleTv.setText("");
        refundProjectTitleTv.setBackgroundResource(R.mipmap.shared_logo);
    }

    @Override
    protected void initData() {
        presenter.request(requestArgsMap);

        floatMenu = new FloatMenu(this);
        floatMenu.items(itemArray);
    }

    @Override
    protected void initListener() {
        shareQrcodeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View viewm) {
                // Skips showing when the menu is already open, so repeated long presses don't open
                // it again.
                if (floatMenu != null && !floatMenu.isShowing()) {
                    floatMenu.show(point);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // Nothing is copied until showData has set a link.
                        if (!TextUtils.isEmpty(shareLink)) {
                            presenter.copyFontText(shareLink);
                        }
                        break;
                    case 1:
                        // Saving needs a decoded bitmap that has not been recycled; without one
                        // the menu stays open and no toast appears.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            OtherUtil.saveImageToGallery(mContext, bitmap);

                            ToastUtil.showCentertoast("已保存");
                            floatMenu.dismiss();
                        }
                        break;
                }
            }
        });
    }


    @OnClick({R.id.tv_refund_project_title, R.id.copy_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_tv:
                String inviteCode = trimTextView(inviteCodeTv);
                if (!TextUtils.isEmpty(inviteCode)) {
                    presenter.copyFontText(inviteCode);
                }
                break;
            case R.id.tv_refund_project_title:
                ShareEntity shareEntity = new ShareEntity("邀请好友拿奖励", "小伙伴邀请你抢现金红包啦", shareLink, "http://cdn.example/logo_55.jpg");
                // Passes request code 20112, the same code onActivityResult checks before handing
                // the share result to shareCallBack.
                ShareUtil.showShareDialog(this, shareEntity, 20112);
                break;
        }
    }

    @Override
    public void showData(ShareToFriendsEntity.ObjBean result) {
        if (result != null) {
            inviteCodeTv.setText(OtherUtil.checkEmptyDefault(result.getShareCode()));
            String base64Str = result.getShareQrCode();

            // Assigned even when decoding yields null, which disables saving, while the image view
            // keeps whatever picture it had.
            bitmap = presenter.base64ConvertImg(base64Str);

            if (bitmap != null) {
                shareQrcodeIv.setImageBitmap(bitmap);
            }

            shareLink = result.getShareUrl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20112 && data != null) {
            // Both extras fall back to -1 when the result intent lacks them; the callback receives
            // them unchanged.
            int share_media = data.getIntExtra("extra_show_channel", -1);
            int share_status = data.getIntExtra("extra_share_status", -1);
            shareCallBack.onShareCallback(share_media, share_status);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen, not the touched view; only ACTION_DOWN
            // updates them, so a long press keeps the point where it began.
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        // Calling super keeps normal event delivery; this override only observes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Recycling frees the bitmap's pixel memory; the isRecycled check avoids recycling it
        // twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (shareCallBack != null) {
            shareCallBack = null;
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
    }
}

/*
 * Prepares an image notice dialog from the server's latest notice and shows it after a delay on
 * the main thread. initNoteView builds the dialog only when the first notice has type 2 and an
 * image URL that RegexUtil.isLink accepts. toastNotice then posts a message that pushHandler turns
 * into show() after DELAYED_NOTICE_TIME. If no dialog was built, toastNotice returns null instead
 * of updateVersionCommon, so a null result means no notice was scheduled.
 */
package com.altevex.xingtan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.updateversion.common.UpdateVersionCommon;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.view.dialog.NoticeDialog;

import java.util.List;

/**
 * Function: 推送操作,公告显示,升级
 */
public final class PushOperation {

    //是否需要公告通知显示
    private final int noticeWath = 1;

    //版本检测更新记录
    private UpdateVersionCommon updateVersionCommon = new UpdateVersionCommon();

    private NoticeDialog noticeDialog;

    /**
     * Built at construction on the main looper, so show() runs on the UI thread whichever thread
     * calls toastNotice.
     */
    private Handler pushHandler = initPushHandler();

    public void initNoteView(final Context context, final ServiceDataEntity.LatestNoticeBean latestNoticeBean) {
        if (latestNoticeBean == null || latestNoticeBean.getObj() == null
                || CollectionUtil.isEmpty(latestNoticeBean.getObj().getNoticeVOList())) {
            return;
        }
        List<ServiceDataEntity.LatestNoticeBean.ObjBean.NoticeVOListBean> noticeVOList = latestNoticeBean.getObj().getNoticeVOList();
        // Only the first notice in the list is used; later entries are ignored.
        ServiceDataEntity.LatestNoticeBean.ObjBean.NoticeVOListBean noticeVoBean = noticeVOList.get(0);
        String imgUrl = noticeVoBean.getImgUrl();
        int noticeType = noticeVoBean.getType();
        if (noticeType == 2 && !TextUtils.isEmpty(imgUrl)) {
            if (RegexUtil.isLink(imgUrl)) {
                final String noticeLink = noticeVoBean.getLink();
                View view = View.inflate(context, R.layout.dialog_notice, null);
                ImageView noticeImgIv = (ImageView) view.findViewById(R.id.notice_img_iv);
                // getQiniuImg2Path rewrites the URL with 400 and 450, and checkEmptyDefault is
                // applied to the result before loading.
                imgUrl = OtherUtil.getQiniuImg2Path(imgUrl, 400, 450);
                imgUrl = OtherUtil.checkEmptyDefault(imgUrl);
                GlideUtil.loadBigPicture(context, imgUrl, noticeImgIv);
                noticeDialog = new NoticeDialog(context, view, noticeImgIv);
                noticeDialog.setNoticeDialog(noticeDialog);
                noticeDialog.setCallback(new NoticeDialog.Callback() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the notice link in a web view only when the link is
                        // non-empty and passes isLink; otherwise it does nothing here.
                        if (!TextUtils.isEmpty(noticeLink) && RegexUtil.isLink(noticeLink)) {
                            WebViewActivity.start(context, noticeLink, "公告");
                        }
                    }
                });
                // Back presses cannot dismiss the notice.
                noticeDialog.setCancelable(false);
            }
        }
    }

    /**
     * 延迟显示公告,返回版本检测更新记录
     */
    public UpdateVersionCommon toastNotice(BaseActivity baseActivity) {
        if (noticeDialog == null) {
            return null;
        }
        Message message = pushHandler.obtainMessage();
        message.obj = baseActivity;
        message.what = noticeWath;
        // The dialog field is read again when the message runs, so if onDestroy clears it first,
        // nothing is shown.
        pushHandler.sendMessageDelayed(message, Constant.ApplicationVariable.DELAYED_NOTICE_TIME); //利用handler推迟任务执行1秒
        return updateVersionCommon;
    }

    private Handler initPushHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseActivity obj = (BaseActivity) msg.obj;
                switch (msg.what) {
                    case noticeWath:
                        //需要显示响应的公告
                        if (noticeDialog != null) {
                            noticeDialog.show();
                        }
                        // Drops any other pending notice messages, so several queued toastNotice
                        // calls lead to one show.
                        removeMessages(noticeWath);
                        break;
                }
            }
        };

    }


    /**
     * Drops references only; a message already queued still runs but finds noticeDialog null and
     * shows nothing.
     */
    public void onDestroy() {
        if (noticeDialog != null) {
            noticeDialog = null;
        }
        if (updateVersionCommon != null) {
            updateVersionCommon = null;
        }
        if (pushHandler != null) {
            pushHandler = null;
        }
    }
}

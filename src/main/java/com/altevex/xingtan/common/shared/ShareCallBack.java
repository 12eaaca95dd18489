/*
 * Routes a share result, given as a platform code and an error code, to a per-platform handler
 * that shows a centred toast and, on success, may finish the activity passed to the constructor.
 * Every handler reads the one isFinishActivity flag, which starts true, so a caller that wants the
 * screen kept open must call isFinishActivity(false) before the result arrives.
 */
package com.altevex.xingtan.common.shared;

import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.utils.ToastUtil;

public class ShareCallBack {
    private BaseActivity baseActivity;

    // 默认是结束页面
    private boolean isFinishActivity = true;

    public ShareCallBack(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void isFinishActivity(boolean isFinishActivity){
        this.isFinishActivity = isFinishActivity;
    }

    /**
     * 分享回调函数
     *
     * @param platformType 分享渠道
     * @param errCode      错误码
     */
    public void onShareCallback(int platformType, int errCode) {
        // Platform codes not listed here, such as 0, are ignored, and codes 1 and 2 share one
        // handler.
        switch (platformType) {
            case 8:
                onQQCallBack(errCode);
                break;
            case 16:
                onQZoneCallBack(errCode);
                break;
            case 1:
            case 2:
                onWeixinCallBack(errCode);
                break;
            case 4:
                onWeiboCallBack(errCode);
                break;
            case 1024:
                onSystemCallBack(errCode);
                break;
        }
    }

    /**
     * 微信分享回调
     *
     * @param errCode 错误码
     */
    private void onWeixinCallBack(int errCode) {
        // Error code 1 counts as success and 2 as failure; any other code, such as 3, shows
        // nothing here.
        switch (errCode) {
            case 1:
                // On success the activity is finished first, if the flag allows it, and the toast
                // is shown after that.
                if (isFinishActivity){
                    baseActivity.finish();
                }
                ToastUtil.showCentertoast("分享成功");
                break;
            case 2:
                ToastUtil.showCentertoast("分享失败,请重新分享");
                break;
        }
    }

    /**
     * 微博分享回调
     *
     * @param errCode 错误码
     */
    private void onWeiboCallBack(int errCode) {
        // Besides success and failure, this handler also answers code 3 with a cancel notice.
        switch (errCode) {
            case 1:
                if (isFinishActivity){
                    baseActivity.finish();
                }
                ToastUtil.showCentertoast("分享成功");
                break;
            case 2:
                ToastUtil.showCentertoast("分享失败,请重新分享");
                break;
            case 3:
                ToastUtil.showCentertoast("已取消");
                break;

        }
    }


    /**
     * QQ空间分享回调
     *
     * @param errCode 错误码
     */
    private void onQZoneCallBack(int errCode) {
    }


    /**
     * QQ好友分享回调
     *
     * @param errCode 错误码
     */
    private void onQQCallBack(int errCode) {
        // Only success is handled here, so a failure code gives the user no message.
        switch (errCode) {
            case 1:
                if (isFinishActivity){
                    baseActivity.finish();
                }
                ToastUtil.showCentertoast("分享成功");
                break;
        }
    }

    /**
     * 系统回调
     *
     * @param errCode 错误码
     */
    private void onSystemCallBack(int errCode) {
    }

}

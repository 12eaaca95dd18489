/*
 * Stand-in for the share library (com.xyzlf.share.library; not served by any registry here, and the apps it
 * shares through are not on this machine): opens the share sheet
 * (ShareDialogActivity) for a result. The answer comes back to the caller's onActivityResult with the request code,
 * RESULT_OK and the extras "extra_show_channel" (the channel picked: 1 WeChat friends, 2 WeChat moments, 4 Weibo,
 * 8 QQ, 16 QZone, 1024 system) and "extra_share_status" (2 failed: nothing can be sent from here; 3 cancelled).
 */
package com.xyzlf.share.library.util;

import android.app.Activity;
import android.content.Intent;

import com.xyzlf.share.library.bean.ShareEntity;

public final class ShareUtil {

    private ShareUtil() {
    }

    public static void showShareDialog(Activity activity, ShareEntity entity, int requestCode) {
        if (activity == null || entity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareDialogActivity.class);
        intent.putExtra(ShareDialogActivity.EXTRA_SHARE_DATA, entity);
        activity.startActivityForResult(intent, requestCode);
    }
}

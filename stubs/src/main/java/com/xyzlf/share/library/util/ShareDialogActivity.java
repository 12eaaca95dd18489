/*
 * Stand-in for the share library (com.xyzlf.share.library; not served by any registry here, and the apps it shares
 * through are not on this machine): the share sheet that ShareUtil.showShareDialog opens (declared in
 * src/main/AndroidManifest.xml). It shows what is shared and one button per channel. None of the channels' apps is
 * on this machine, so picking one answers "failed" (status 2) for that channel; "取消" or Back answers "cancelled"
 * (status 3). The answer is RESULT_OK with the extras "extra_show_channel" and "extra_share_status".
 */
package com.xyzlf.share.library.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareDialogActivity extends Activity {

    static final String EXTRA_SHARE_DATA = "extra_share_data";
    private static final String EXTRA_SHOW_CHANNEL = "extra_show_channel";
    private static final String EXTRA_SHARE_STATUS = "extra_share_status";

    private static final int STATUS_FAILED = 2;
    private static final int STATUS_CANCEL = 3;

    private static final int[] CHANNELS = {1, 2, 4, 8, 16, 1024};
    private static final String[] CHANNEL_NAMES = {"微信好友", "微信朋友圈", "新浪微博", "QQ好友", "QQ空间", "更多"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分享到");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(this);
        titleTv.setText("分享到");
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setGravity(Gravity.CENTER);
        layout.addView(titleTv, matchWrap());

        Object entity = getIntent().getSerializableExtra(EXTRA_SHARE_DATA);
        TextView contentTv = new TextView(this);
        contentTv.setText(entity != null ? entity.toString() : "");
        contentTv.setTextColor(Color.parseColor("#999999"));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentTv.setPadding(0, dp(8), 0, dp(8));
        layout.addView(contentTv, matchWrap());

        for (int i = 0; i < CHANNELS.length; i++) {
            final int channel = CHANNELS[i];
            Button channelBtn = new Button(this);
            channelBtn.setText(CHANNEL_NAMES[i]);
            channelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The channel's app is not here: nothing is sent.
                    answer(channel, STATUS_FAILED);
                }
            });
            layout.addView(channelBtn, matchWrap());
        }

        Button cancelBtn = new Button(this);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(-1, STATUS_CANCEL);
            }
        });
        layout.addView(cancelBtn, matchWrap());
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        answer(-1, STATUS_CANCEL);
    }

    private void answer(int channel, int status) {
        Intent data = new Intent();
        if (channel != -1) {
            data.putExtra(EXTRA_SHOW_CHANNEL, channel);
        }
        data.putExtra(EXTRA_SHARE_STATUS, status);
        setResult(RESULT_OK, data);
        finish();
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

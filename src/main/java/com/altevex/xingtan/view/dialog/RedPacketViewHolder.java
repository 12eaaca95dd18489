/*
 * Binds the red-packet dialog layout. The constructor looks up the five child views by id and
 * wires the close and open buttons to the listener field, which is read at click time, so the
 * listener can be set or replaced after construction. setData fills the avatar, name and remark
 * from an entity and can be called again to refresh them.
 */
package com.altevex.xingtan.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.listener.OnRedPacketDialogClickListener;
import com.altevex.xingtan.main.entity.RedPacketEntity;
import com.altevex.xingtan.utils.GlideUtil;

/**
 * 抢红包弹框(R.layout.view_robred_packet_dialog)的控件:关闭、头像、名字、提示语和"开"按钮。
 * 关闭回调onCloseClick,"开"回调onOpenClick。
 */
public class RedPacketViewHolder {

    private Context mContext;
    private View closeTv;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView msgTv;
    private TextView openTv;
    private OnRedPacketDialogClickListener mListener;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        closeTv = view.findViewById(R.id.red_packet_close_tv);
        avatarIv = (ImageView) view.findViewById(R.id.red_packet_avatar_iv);
        nameTv = (TextView) view.findViewById(R.id.red_packet_name_tv);
        msgTv = (TextView) view.findViewById(R.id.red_packet_remark_tv);
        openTv = (TextView) view.findViewById(R.id.red_packet_open_tv);
        // Clicks before a listener is set, or after it is set to null, are ignored.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOpenClick();
                }
            }
        });
    }

    /**
     * 头像地址为空时保留布局里的默认头像,名字为空时不显示名字
     */
    public void setData(RedPacketEntity entity) {
        // A null entity leaves all views as they are.
        if (entity == null) {
            return;
        }
        // The avatar is loaded only for a non-empty URL, so on repeated calls an image loaded for
        // an earlier entity also stays in place.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            GlideUtil.loadCircleImage(mContext, entity.getAvatar(), avatarIv);
        }
        if (TextUtils.isEmpty(entity.getName())) {
            nameTv.setVisibility(View.GONE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(entity.getName());
        }
        // The remark is set unconditionally, so a null or empty remark clears any earlier text.
        msgTv.setText(entity.getRemark());
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }
}

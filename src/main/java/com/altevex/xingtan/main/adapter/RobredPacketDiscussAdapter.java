/*
 * Binds group discussion entries to rows showing avatar, name, text and time. It overrides three
 * hooks: a row layout, a holder that caches the four views, and per-row binding by position. A
 * constructor flag can make every row show "刚刚" instead of the entry's own date text.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.main.entity.RobredPacketDiscussEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 群讨论信息拉取
 */
public class RobredPacketDiscussAdapter extends BaseAdapter {
    private Context context;
    private List<RobredPacketDiscussEntity> robredPacketDiscussList;
    private boolean isJustFlag;//为true时时间只显示“刚刚”

    /**
     * The list is given to the base class and also kept here, so both read the same list object.
     */
    public RobredPacketDiscussAdapter(Context context, List datas, boolean isJustFlag) {
        super(context, datas);
        this.context = context;
        this.robredPacketDiscussList = datas;
        this.isJustFlag = isJustFlag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_robred_packet_discuss_item;
    }

    @Override
    public Holder initHolder(View container) {
        ImageView logoIv = (ImageView) container.findViewById(R.id.logo_iv);
        TextView nameTv = (TextView) container.findViewById(R.id.name_tv);
        TextView contentTv = (TextView) container.findViewById(R.id.content_tv);
        TextView dateTv = (TextView) container.findViewById(R.id.date_tv);

        RPacketDiscussHolder packetDiscussHolder = new RPacketDiscussHolder();
        packetDiscussHolder.nameTv = nameTv;
        packetDiscussHolder.logoIv = logoIv;
        packetDiscussHolder.contentTv = contentTv;
        packetDiscussHolder.dateTv = dateTv;
        return packetDiscussHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        RobredPacketDiscussEntity robredPacketDiscussEntity = robredPacketDiscussList.get(position);
        RPacketDiscussHolder packetDiscussHolder = (RPacketDiscussHolder) holder;
        String headImg = robredPacketDiscussEntity.getHeadImg();
        // An empty avatar address gets the default logo as a background, with the image (and any
        // load still running) of the row's earlier user cleared. Any other address is loaded as a
        // circular image.
        if (TextUtils.isEmpty(headImg)) {
            Glide.with(context).clear(packetDiscussHolder.logoIv);
            packetDiscussHolder.logoIv.setBackgroundResource(R.mipmap.default_user_logo);
        } else {
            GlideUtil.loadCircleImage(context, headImg, packetDiscussHolder.logoIv);
        }
        // The name goes through repMoblieText, and the text and date go through checkEmptyDefault.
        packetDiscussHolder.nameTv.setText(OtherUtil.repMoblieText(robredPacketDiscussEntity.getName()));
        packetDiscussHolder.contentTv.setText(OtherUtil.checkEmptyDefault(robredPacketDiscussEntity.getText()));
        // With the flag set, the entry's date text is ignored for every row.
        if (isJustFlag) {
            packetDiscussHolder.dateTv.setText("刚刚");
        } else {
            packetDiscussHolder.dateTv.setText(OtherUtil.checkEmptyDefault(robredPacketDiscussEntity.getDateText()));
        }

    }

    private class RPacketDiscussHolder extends BaseAdapter.Holder {
        TextView nameTv;
        ImageView logoIv;
        TextView contentTv;
        TextView dateTv;
    }
}

/*
 * Binds red packet receiver records to rows showing avatar, nickname, date and amount. It
 * overrides three hooks: a row layout, a holder caching the four views, and binding by position
 * from the list given at construction.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.main.entity.RobredPacketNReceiverInfoEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

/**
 * 红包领取情况
 */
public class RobredPacketNReceiverInfoAdapter extends BaseAdapter {
    private List<RobredPacketNReceiverInfoEntity.ObjBean.RecordsBean> recordsList;
    private Context context;

    public RobredPacketNReceiverInfoAdapter(Context context, List datas) {
        super(context, datas);
        // Keeps the same list object that is passed to the base class.
        recordsList = datas;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_robred_packet_nreceiver_item;
    }

    @Override
    public Holder initHolder(View container) {
        RPacketNReceiverInfoHolder rPacketNReceiverInfoHolder = new RPacketNReceiverInfoHolder();
        rPacketNReceiverInfoHolder.userLogoIv = (ImageView) container.findViewById(R.id.user_logo_iv);
        rPacketNReceiverInfoHolder.userNameTv = (TextView) container.findViewById(R.id.user_name_tv);
        rPacketNReceiverInfoHolder.dateTv = (TextView) container.findViewById(R.id.date_tv);
        rPacketNReceiverInfoHolder.moneyTv = (TextView) container.findViewById(R.id.money_tv);
        return rPacketNReceiverInfoHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        RPacketNReceiverInfoHolder rPacketNReceiverInfoHolder = (RPacketNReceiverInfoHolder) holder;
        // A null entry is skipped, so that row's views keep whatever they held before.
        RobredPacketNReceiverInfoEntity.ObjBean.RecordsBean recordsBean = recordsList.get(position);

        if (recordsBean != null) {
            // mContext comes from the base class; the avatar address goes through
            // checkEmptyDefault before loading, and the image is drawn as a circle.
            GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(recordsBean.getHeadImg()), rPacketNReceiverInfoHolder.userLogoIv);
            rPacketNReceiverInfoHolder.userNameTv.setText(OtherUtil.repMoblieText(recordsBean.getNickName()));
            rPacketNReceiverInfoHolder.dateTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getDate()));
            // The amount is turned into text with String.valueOf and 元 is added after it.
            rPacketNReceiverInfoHolder.moneyTv.setText(String.valueOf(recordsBean.getAmount()) + "元");
        }

    }

    private class RPacketNReceiverInfoHolder extends Holder {
        ImageView userLogoIv;
        TextView userNameTv;
        TextView dateTv;
        TextView moneyTv;
    }
}

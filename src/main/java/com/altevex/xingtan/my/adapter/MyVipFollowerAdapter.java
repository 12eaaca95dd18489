/*
 * Lists a VIP's followers in adapter_my_vip_follower_item. Each row shows a time, a date, a
 * circular avatar and a nickname. Records are read by position from dataList, the same list handed
 * to BaseAdapter. Every text value passes through OtherUtil.checkEmptyDefault before it is
 * displayed.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.MyVipFollowerEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class MyVipFollowerAdapter extends BaseAdapter {

    private List<MyVipFollowerEntity.ObjBean.RecordsBean> dataList;

    public MyVipFollowerAdapter(Context context, List datas) {
        super(context, datas);
        dataList = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_vip_follower_item;
    }

    @Override
    public Holder initHolder(View container) {
        MyVipFollowerHolder myVipFollowerHolder = new MyVipFollowerHolder();
        myVipFollowerHolder.hourTv = (TextView) container.findViewById(R.id.hour_tv);
        myVipFollowerHolder.dateTv = (TextView) container.findViewById(R.id.date_tv);
        myVipFollowerHolder.logoIv = (ImageView) container.findViewById(R.id.logo_iv);
        myVipFollowerHolder.nickNameTv = (TextView) container.findViewById(R.id.nick_name_tv);
        return myVipFollowerHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        MyVipFollowerHolder myVipFollowerHolder = (MyVipFollowerHolder) holder;
        MyVipFollowerEntity.ObjBean.RecordsBean recordsBean = dataList.get(position);
        String createTime = OtherUtil.checkEmptyDefault(recordsBean.getCreateTime());
        // hourTv shows the record's creation time, and dateTv shows the separate date field. The
        // two come from different getters, so they can differ.
        myVipFollowerHolder.hourTv.setText(OtherUtil.checkEmptyDefault(createTime));
        myVipFollowerHolder.dateTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getDate()));
        // loadCircleImage uses the inherited mContext. The head image URL passes through
        // checkEmptyDefault first. Because the ImageView is reused across rows, it is reloaded on
        // every bind.
        GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(recordsBean.getHeadImg()), myVipFollowerHolder.logoIv);
        myVipFollowerHolder.nickNameTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getNickName()));
    }

    private class MyVipFollowerHolder extends Holder {
        TextView hourTv;
        TextView dateTv;
        ImageView logoIv;
        TextView nickNameTv;
    }
}

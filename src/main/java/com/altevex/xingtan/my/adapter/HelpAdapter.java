/*
 * Fills help entries into adapter_help_item rows, each with an icon loaded through GlideUtil, a
 * title and a sub-content line. Items come from the list passed to the constructor. That list is
 * kept both in BaseAdapter and in helpVOList, so initItem gets typed access by position.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class HelpAdapter extends BaseAdapter {

    private List<ServiceDataEntity.HelpInfoBean.ObjBean.HelpVOListBean> helpVOList;

    public HelpAdapter(Context context, List datas) {
        super(context, datas);
        helpVOList = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_help_item;
    }

    @Override
    public Holder initHolder(View container) {
        HelpHolder helpHolder = new HelpHolder();
        helpHolder.logoIv = (ImageView) container.findViewById(R.id.logo_iv);
        helpHolder.introduceTv = (TextView) container.findViewById(R.id.introduce_tv);
        helpHolder.contentTv = (TextView) container.findViewById(R.id.content_tv);
        return helpHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {

        HelpHolder helpHolder = (HelpHolder) holder;
        ServiceDataEntity.HelpInfoBean.ObjBean.HelpVOListBean helpVOBean = helpVOList.get(position);
        // The icon URL first goes through OtherUtil.getQiniuImgPath with 33 and 33, and GlideUtil
        // then loads the result into logoIv using the inherited mContext. The same ImageView is
        // reused across rows, so each bind starts a fresh load for the current item.
        GlideUtil.loadImage(mContext, OtherUtil.getQiniuImgPath(helpVOBean.getIconUrl(), 33, 33), helpHolder.logoIv);
        helpHolder.introduceTv.setText(OtherUtil.checkEmptyDefault(helpVOBean.getTitle()));
        helpHolder.contentTv.setText(OtherUtil.checkEmptyDefault(helpVOBean.getSubContent()));
    }

    private class HelpHolder extends Holder {

        ImageView logoIv;
        TextView introduceTv;
        TextView contentTv;
    }
}

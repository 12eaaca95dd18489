/*
 * Binds red-packet history records into rows of a pull-refresh list layout and opens a per-record
 * screen when a row is tapped. initHolder looks up the row's four text views and the clickable
 * container, and initItem fills them from the record at the given position. The row label, the
 * text before the second amount and the screen a tap opens come from status, optionText and
 * isDetails. The owner sets these through the setters, and initItem reads them on each bind, so a
 * change shows on rows bound afterwards.
 */
package com.altevex.xingtan.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.main.entity.RobredPacketHistroyEntity;
import com.altevex.xingtan.main.ui.GetRobredPacketDetailsActivity;
import com.altevex.xingtan.main.ui.RobredPacketReceiveInfoActivity;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class RobredPacketHistroyAdapter extends BaseAdapter {
    /**
     * Same list object passed to the superclass, so rows read here follow whatever the owner adds
     * to or removes from it.
     */
    private List<RobredPacketHistroyEntity.ObjBean.RecordsBean> dataList;
    private String optionText;
    private boolean isDetails;
    private int status;
    private Context context;

    public RobredPacketHistroyAdapter(Context context, List list) {
        super(context, list);
        dataList = list;
        this.context = context;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setIsDetails(boolean isDetails) {
        this.isDetails = isDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pull_refresh;
    }

    @Override
    public Holder initHolder(View container) {
        RobredPakcetHistroyHolder holder = new RobredPakcetHistroyHolder();
        holder.title1TextTv = (TextView) container.findViewById(R.id.title1_text_tv);
        holder.title1ContentTv = (TextView) container.findViewById(R.id.title1_content_tv);
        holder.title2TextTv = (TextView) container.findViewById(R.id.title2_text_tv);
        holder.title2ContentTv = (TextView) container.findViewById(R.id.title2_content_tv);
        holder.refreshItemClt = (ViewGroup) container.findViewById(R.id.refresh_item_clt);
        return holder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        RobredPakcetHistroyHolder roredPacketHolder = (RobredPakcetHistroyHolder) holder;
        final RobredPacketHistroyEntity.ObjBean.RecordsBean recordsBean = dataList.get(position);
        // Status 1 labels the row as received packets; any other value, including the default 0,
        // labels it as sent.
        if (1 == status) {
            roredPacketHolder.title1TextTv.setText("收红包");
        } else {
            roredPacketHolder.title1TextTv.setText("发红包");
        }
        roredPacketHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getDate()));
        roredPacketHolder.title2TextTv.setText("￥" + OtherUtil.checkEmptyDefault("" + recordsBean.getAmount()));
        // optionText leads and the currency unit trails the same amount shown in the line above.
        roredPacketHolder.title2ContentTv.setText(optionText + OtherUtil.checkEmptyDefault("" + recordsBean.getAmount()) + "元");
        // A new listener is set on every bind, so a tap always carries the id of the record now
        // shown in this row, whichever branch set the previous listener.
        if (isDetails) {
            roredPacketHolder.refreshItemClt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter to have been built with a BaseActivity as its
                    // context; the other branch passes the superclass's mContext instead.
                    RobredPacketReceiveInfoActivity.start((BaseActivity) context,recordsBean.getId());
                }
            });

        } else {
            roredPacketHolder.refreshItemClt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetRobredPacketDetailsActivity.start(mContext,recordsBean.getId());
                }
            });
        }
    }

    class RobredPakcetHistroyHolder extends Holder {
        TextView title1TextTv;
        TextView title1ContentTv;
        TextView title2TextTv;
        TextView title2ContentTv;
        ViewGroup refreshItemClt;
    }
}

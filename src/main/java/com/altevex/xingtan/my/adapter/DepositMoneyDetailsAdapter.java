/*
 * Shows withdrawal records as list rows in adapter_pull_refresh. Each row gets a status label from
 * the record's result code, its creation time and its CNY order amount. initHolder looks the views
 * up once and caches them on a holder, and initItem fills that holder for one position. initItem
 * reads records from dataList, the same list the constructor hands to BaseAdapter. Only records
 * whose result is 2 open DepositMoneyFailActivity with the record id when their row is tapped.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.DepositMoneyDetailsEntity;
import com.altevex.xingtan.my.ui.DepositMoneyFailActivity;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class DepositMoneyDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the list also given to super. initItem indexes it directly by position, so every
     * position it is asked to bind must be below this list's size.
     */
    private List<DepositMoneyDetailsEntity.ObjBean.RecordsBean> dataList;

    public DepositMoneyDetailsAdapter(Context context, List datas) {
        super(context, datas);
        this.dataList = datas;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pull_refresh;
    }

    @Override
    public Holder initHolder(View container) {
        // The views are looked up once per created row and kept on the holder, so binding only
        // sets values. initItem casts the holder back to this type, so the holder it receives must
        // be one built here.
        RobredPakcetHistroyHolder histroyHolder = new RobredPakcetHistroyHolder();
        histroyHolder.title1TextTv = (TextView) container.findViewById(R.id.title1_text_tv);
        histroyHolder.title1ContentTv = (TextView) container.findViewById(R.id.title1_content_tv);
        histroyHolder.title2TextTv = (TextView) container.findViewById(R.id.title2_text_tv);
        histroyHolder.title2ContentTv = (TextView) container.findViewById(R.id.title2_content_tv);
        histroyHolder.refreshItemClt = (ViewGroup) container.findViewById(R.id.refresh_item_clt);
        return histroyHolder;
    }

    @Override
    public void initItem(View view, Holder holder, final int position) {
        RobredPakcetHistroyHolder roredPacketHolder = (RobredPakcetHistroyHolder) holder;
        final DepositMoneyDetailsEntity.ObjBean.RecordsBean recordsBean = dataList.get(position);
        int result = recordsBean.getResult();
        // A recycled row must not keep the handler of the failed record it showed before.
        roredPacketHolder.refreshItemClt.setOnClickListener(null);
        // Results 0, 1 and 2 each set their own status label, and only 2 attaches a click handler.
        // For any other value the label keeps whatever text the view last had.
        switch (result) {
            case 0:
                roredPacketHolder.title1TextTv.setText("提现中");
                break;
            case 1:
                roredPacketHolder.title1TextTv.setText("提现成功");
                break;
            case 2:
                roredPacketHolder.title1TextTv.setText("提现失败");
                roredPacketHolder.refreshItemClt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is inherited from BaseAdapter. recordsBean is final, so the
                        // listener captures the record bound at this position rather than one
                        // looked up later.
                        DepositMoneyFailActivity.start(mContext, recordsBean.getId());
                    }
                });
                break;
        }
        roredPacketHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getCreateTime()));
        roredPacketHolder.title2TextTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getOrderAmountCny()));
    }

    class RobredPakcetHistroyHolder extends Holder {
        TextView title1TextTv;
        TextView title1ContentTv;
        TextView title2TextTv;
        TextView title2ContentTv;
        ViewGroup refreshItemClt;
    }
}

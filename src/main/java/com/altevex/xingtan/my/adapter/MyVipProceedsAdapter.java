/*
 * Lists VIP proceeds records in adapter_my_vip_proceeds_item, showing the time, date, a
 * plus-prefixed amount and the type for each row. initItem reads each record by position from
 * dataList, which is the list given to BaseAdapter. All values pass through
 * OtherUtil.checkEmptyDefault before display.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.MyVipProceedsEntity;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class MyVipProceedsAdapter extends BaseAdapter {

    private Context context;
    private List<MyVipProceedsEntity.ObjBean.RecordsBean> dataList;

    public MyVipProceedsAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        dataList = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_vip_proceeds_item;
    }

    @Override
    public Holder initHolder(View container) {
        MyVipProceedsHolder myVipProceedsHolder = new MyVipProceedsHolder();
        myVipProceedsHolder.hourTv = (TextView) container.findViewById(R.id.hour_tv);
        myVipProceedsHolder.dateTv = (TextView) container.findViewById(R.id.date_tv);
        myVipProceedsHolder.proceedsMoneyTv = (TextView) container.findViewById(R.id.proceeds_money_tv);
        myVipProceedsHolder.proceedsTypeTv = (TextView) container.findViewById(R.id.proceeds_type_tv);
        return myVipProceedsHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        MyVipProceedsHolder myVipProceedsHolder = (MyVipProceedsHolder) holder;
        MyVipProceedsEntity.ObjBean.RecordsBean recordsBean = dataList.get(position);
        String createTime = OtherUtil.checkEmptyDefault(recordsBean.getCreateTime());
        myVipProceedsHolder.hourTv.setText(OtherUtil.checkEmptyDefault(createTime));
        myVipProceedsHolder.dateTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getDate()));
        // The "+" is joined before checkEmptyDefault sees the value, so its argument is never
        // empty. An amount that prints as 12.5 shows "+12.5", and a null amount shows "+null".
        myVipProceedsHolder.proceedsMoneyTv.setText(OtherUtil.checkEmptyDefault("+" + recordsBean.getAmount()));
        myVipProceedsHolder.proceedsTypeTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getType()));
    }

    private class MyVipProceedsHolder extends Holder {
        TextView hourTv;
        TextView dateTv;
        TextView proceedsMoneyTv;
        TextView proceedsTypeTv;
    }
}

/*
 * Lists shared-money rebate history in adapter_my_shared_money_histroy. Each row shows the rebate
 * date and the money with a ￥ prefix. Records are read by position from datas, the list also given
 * to BaseAdapter.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.SharedMoneyHistroyEntity;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class SharedMoneyHistroyAdapter extends BaseAdapter {
    private Context context;
    private List<SharedMoneyHistroyEntity.ObjBean.RecordsBean> datas;

    public SharedMoneyHistroyAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_shared_money_histroy;
    }

    @Override
    public Holder initHolder(View container) {
        SharedMoneyHistoryHolder sharedMoneyHistoryHolder = new SharedMoneyHistoryHolder();
        sharedMoneyHistoryHolder.getToastTv = (TextView) container.findViewById(R.id.get_toast_tv);
        sharedMoneyHistoryHolder.dateTv = (TextView) container.findViewById(R.id.date_tv);
        sharedMoneyHistoryHolder.moneyTv = (TextView) container.findViewById(R.id.money_tv);
        return sharedMoneyHistoryHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        SharedMoneyHistoryHolder sharedMoneyHistoryHolder = (SharedMoneyHistoryHolder) holder;
        SharedMoneyHistroyEntity.ObjBean.RecordsBean recordsBean = datas.get(position);
        sharedMoneyHistoryHolder.dateTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getRebateDate()));
        // The "￥" is joined before checkEmptyDefault runs, so its argument always has at least
        // that character. A money value of 8 shows "￥8", and a null value shows "￥null".
        sharedMoneyHistoryHolder.moneyTv.setText(OtherUtil.checkEmptyDefault("￥" + recordsBean.getMoney()));
    }

    class SharedMoneyHistoryHolder extends Holder {
        TextView getToastTv;
        TextView dateTv;
        TextView moneyTv;
    }
}

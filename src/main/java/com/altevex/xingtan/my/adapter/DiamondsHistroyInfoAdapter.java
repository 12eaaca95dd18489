/*
 * Lists diamond balance history rows in adapter_my_purse_diamonds_item, showing the type, the
 * absolute amount in red and the creation time. initItem reads each record by position from the
 * datas field. The constructor sets that field from its argument, and setDatas can later replace
 * it. The fourth text view in each row is hidden on every bind.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.DiamondsHistroyInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class DiamondsHistroyInfoAdapter extends BaseAdapter {

    private Context context;
    private List<DiamondsHistroyInfoEntity.ObjBean.RecordsBean> datas;

    public DiamondsHistroyInfoAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<DiamondsHistroyInfoEntity.ObjBean.RecordsBean> datas) {
        // CollectionUtil.isEmpty decides what counts as empty. In that case the field becomes a
        // fresh zero-capacity list instead of the given reference, so this method never leaves the
        // field null.
        if (CollectionUtil.isEmpty(datas)) {
            this.datas = new ArrayList<>(0);
        } else {
            this.datas = datas;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_purse_diamonds_item;
    }

    @Override
    public Holder initHolder(View container) {
        MasonryHolder masonryHolder = new MasonryHolder();
        masonryHolder.title1TextTv = (TextView) container.findViewById(R.id.title1_text_tv);
        masonryHolder.title1ContentTv = (TextView) container.findViewById(R.id.title1_content_tv);
        masonryHolder.title2TextTv = (TextView) container.findViewById(R.id.title2_text_tv);
        masonryHolder.title2ContentTv = (TextView) container.findViewById(R.id.title2_content_tv);
        // The red colour is set once per created view and is not reset in initItem. Every row
        // therefore keeps it after being recycled.
        masonryHolder.title1ContentTv.setTextColor(UIUtil.getColor(R.color.red));
        return masonryHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        MasonryHolder masonryHolder = (MasonryHolder) holder;
        DiamondsHistroyInfoEntity.ObjBean.RecordsBean recordsBean = datas.get(position);
        masonryHolder.title1TextTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getType()));
        masonryHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getAbsAmount()));
        masonryHolder.title2TextTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getCreateTime()));
        // This view is hidden on every bind, and nothing in initItem makes it visible again.
        masonryHolder.title2ContentTv.setVisibility(View.GONE);
    }

    class MasonryHolder extends Holder {
        TextView title1TextTv;
        TextView title1ContentTv;
        TextView title2TextTv;
        TextView title2ContentTv;

    }

}

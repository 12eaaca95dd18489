/*
 * Base list adapter built on the view-recycling pattern. getView inflates getLayoutId only for new
 * rows, stores the Holder made by initHolder in the row's tag, and reuses that holder for recycled
 * rows. initItem then fills the row for each position. Counting and item lookup read the list the
 * caller passed in.
 */
package com.altevex.xingtan.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类: 子类给出条目布局、创建Holder并填充条目。
 * 数据集合按引用保存，调用方修改集合后notifyDataSetChanged即可刷新。
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context mContext;
    /**
     * A raw List, so getItem returns Object and subclasses cast elements themselves; a null list
     * counts as empty.
     */
    protected List list;

    public BaseAdapter(Context context, List list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast relies on every recycled row carrying the tag set above; subclasses return
            // their own Holder subclass and cast it back in initItem.
            holder = (Holder) convertView.getTag();
        }
        initItem(convertView, holder, position);
        return convertView;
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    /**
     * 查找条目控件
     *
     * @param container 条目根布局
     */
    public abstract Holder initHolder(View container);

    /**
     * 填充条目数据
     */
    public abstract void initItem(View view, Holder holder, int position);

    public static class Holder {
    }
}

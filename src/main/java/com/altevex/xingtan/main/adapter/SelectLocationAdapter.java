/*
 * Lists Baidu map POIs as rows with name and address, and marks the row whose position equals
 * checkedId. Binding that row also sends its address to the hosting SelectLocationActivity, so the
 * adapter must be built with that activity as its context.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.main.ui.SelectLocationActivity;

import java.util.List;

/**
 * 选取定位Adapter
 */

public class SelectLocationAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> datas;

    private int checkedId = -1; //默认不选择
    /**
     * Only stores the index; rows show the new choice the next time they are bound.
     */
    public void setCheckedId(int checkedId){
        this.checkedId = checkedId;
    }

    public SelectLocationAdapter(Context context,List datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chat_select_location_item;
    }

    @Override
    public BaseAdapter.Holder initHolder(View container) {
        SelectLocationHolder selectLocationHolder = new SelectLocationHolder();
        selectLocationHolder.name = (TextView) container.findViewById(R.id.name);
        selectLocationHolder.location = (TextView) container.findViewById(R.id.location);
        selectLocationHolder.isCheckedIv = (ImageView) container.findViewById(R.id.is_checked_iv);
        return selectLocationHolder;
    }

    @Override
    public void initItem(View view, BaseAdapter.Holder holder, int position) {
        PoiInfo poiInfo = datas.get(position);
        SelectLocationHolder selectLocationHolder = (SelectLocationHolder) holder;
        selectLocationHolder.name.setText(poiInfo.name);
        selectLocationHolder.location.setText(poiInfo.address);

        // Each time the checked row is bound, its address is passed to setDefaultAddress again.
        // With checkedId at -1 no row matches, so nothing is sent.
        if(checkedId == position) {
            ((SelectLocationActivity) context).setDefaultAddress(poiInfo.address);
            selectLocationHolder.isCheckedIv.setVisibility(View.VISIBLE);
        } else {
            selectLocationHolder.isCheckedIv.setVisibility(View.GONE);
        }

    }

    public class SelectLocationHolder extends BaseAdapter.Holder {
        public TextView name;
        public TextView location;
        public ImageView isCheckedIv;
    }
}

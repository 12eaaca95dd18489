/*
 * Lists hot cities, with one label per row built from a city and its area. The row at the selected
 * position is drawn red and every other row white. setSeclection stores that position in location,
 * and initItem compares each bound position against it.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.utils.UIUtil;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceDataEntity.CityEntity.ObjBean> cityList;
    /**
     * The value -1 matches no row, because list positions start at 0. Nothing is highlighted until
     * setSeclection is called.
     */
    private int location = -1;

    public HotCityAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        cityList = datas;
    }

    /**
     * This only stores the position. Rows already on screen change colour the next time initItem
     * runs for them.
     */
    public void setSeclection(int posotion) {
        location = posotion;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_hot_city_item;
    }

    @Override
    public Holder initHolder(View container) {
        HotCityHolder hotCityHolder = new HotCityHolder();
        hotCityHolder.cityTv = (TextView) container.findViewById(R.id.city_tv);
        hotCityHolder.hotCityClt = (ConstraintLayout) container.findViewById(R.id.hot_city_clt);
        return hotCityHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        HotCityHolder hotCityHolder = (HotCityHolder) holder;
        ServiceDataEntity.CityEntity.ObjBean objBean = cityList.get(position);
        // Both branches set a colour, so a recycled row that was red turns back to white.
        if (location == position) {
            hotCityHolder.cityTv.setTextColor(UIUtil.getColor(R.color.red));
        } else {
            hotCityHolder.cityTv.setTextColor(UIUtil.getColor(R.color.white));
        }
        // The two parts are joined with no separator, so "A" and "B" give "AB". Under Java string
        // concatenation, a null part appears as the text null.
        String hotCityText = objBean.getCity() + objBean.getArea();
        hotCityHolder.cityTv.setText(hotCityText);
    }

    public class HotCityHolder extends Holder {
        TextView cityTv;
        ConstraintLayout hotCityClt;
    }

}

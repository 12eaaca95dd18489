/*
 * A dropdown popup with four selectable rows, inflated from popup_menu at 100dp wide, focusable,
 * and dismissed by a touch outside it. showLocation highlights one row by resetting all four
 * backgrounds and tinting the chosen one, then anchors the popup below a view looked up in the
 * activity. A row click maps the clicked view id to a MENUITEM value, records that id, reports it
 * to the optional listener and closes the popup.
 */
package com.altevex.xingtan.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.altevex.xingtan.R;

import java.io.Serializable;

public class PopupMenu extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View popView;
    private View oneKmLay, areaKmLay, cityKmLay, countrywideKmLay;
    private OnItemClickListener onItemClickListener;
    /**
     * Id of the last clicked row; it starts at the first row.
     */
    private int selectViewId = R.id.one_km_lay;

    public enum MENUITEM implements Serializable {
        oneKmLay, areaKmLay, cityKmLay, countrywideKmLay;
    }


    public PopupMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_menu, null);
        setContentView(popView);
        setWidth(dip2px(activity, 100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        oneKmLay = popView.findViewById(R.id.one_km_lay);
        areaKmLay = popView.findViewById(R.id.area_km_lay);
        cityKmLay = popView.findViewById(R.id.city_km_lay);
        countrywideKmLay = popView.findViewById(R.id.countrywide_km_lay);

        oneKmLay.setOnClickListener(this);
        areaKmLay.setOnClickListener(this);
        cityKmLay.setOnClickListener(this);
        countrywideKmLay.setOnClickListener(this);
    }

    /**
     * 决定 popupWindow显示的位置
     * resourId 锚点的id
     * selectViewId 需要高亮的选项id
     */
    public void showLocation(int resourId, int selectViewId) {
        // A zero id, or an id not found in this layout, leaves the earlier highlight as it was,
        // but the popup is still shown.
        if (popView != null && selectViewId != 0) {
            if (popView.findViewById(selectViewId) != null) {
                oneKmLay.setBackgroundResource(R.color.transparent_background);
                areaKmLay.setBackgroundResource(R.color.transparent_background);
                cityKmLay.setBackgroundResource(R.color.transparent_background);
                countrywideKmLay.setBackgroundResource(R.color.transparent_background);

                popView.findViewById(selectViewId).setBackgroundResource(R.color.select_city_item_bg);
            }
        }
        //右下为正 ，左上为负   负1 为 1dp
        showAsDropDown(activity.findViewById(resourId), dip2px(activity, 0), dip2px(activity, -8));
    }


    @Override
    public void onClick(View v) {
        MENUITEM menuitem = null;
        // The text passed to the listener is always empty, and menuitem stays null for a view id
        // matching none of the four rows.
        String selectText = "";
        if (v.getId() == R.id.one_km_lay) {
            menuitem = MENUITEM.oneKmLay;
            selectViewId = R.id.one_km_lay;
        } else if (v.getId() == R.id.area_km_lay) {
            menuitem = MENUITEM.areaKmLay;
            selectViewId = R.id.area_km_lay;
        } else if (v.getId() == R.id.city_km_lay) {
            menuitem = MENUITEM.cityKmLay;
            selectViewId = R.id.city_km_lay;
        } else if (v.getId() == R.id.countrywide_km_lay) {
            menuitem = MENUITEM.countrywideKmLay;
            selectViewId = R.id.countrywide_km_lay;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onClick(menuitem, selectText, v.getId());
        }
        dismiss();
    }

    /**
     * Rounds dp to pixels by adding 0.5 before the int cast. At density 2.0, 100dp gives
     * (int)200.5 = 200, but -8dp gives (int)-15.5 = -15, because the cast truncates toward zero.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        public void onClick(MENUITEM menuitem, String selecttext, int itemId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

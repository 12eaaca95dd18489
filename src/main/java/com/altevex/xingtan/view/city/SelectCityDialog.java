/*
 * Parses the city asset once in the constructor, then builds three wheels from it: province names
 * are fixed, while the city and area wheels are refilled from whatever is currently selected. A
 * change on a wheel cascades downward: province leads to updateCities, which resets the city wheel
 * and calls updateAreas. The city wheel's listener also calls updateAreas. On confirm, the current
 * indexes are turned back into names through the same provinceList and posted on the default
 * EventBus. readCityData must finish before initView, because the province wheel's items are built
 * from provinceList.
 */
package com.altevex.xingtan.view.city;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.view.city.adapters.WheelViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的省/市/区三级滚轮选择框,数据来自assets/city/province_city_area.json。
 * 点"确定"后通过EventBus发出EventBusEntity.SelectAreaEntity(city, area, objBean),provincial为省。
 */
public class SelectCityDialog extends Dialog {

    /**
     * Path relative to the app's assets folder, opened through AssetManager.
     */
    private static final String CITY_DATA_FILE = "city/province_city_area.json";

    // 是否显示(并选择)区县
    private boolean isShowArea;
    /**
     * Wheel positions index straight into this list and into each province's cityList and
     * areaList, so adapter item order must match list order.
     */
    private List<Province> provinceList = new ArrayList<>();
    private WheelView provinceWv;
    private WheelView cityWv;
    private WheelView areaWv;
    private TextWheelAdapter provinceAdapter;
    private TextWheelAdapter cityAdapter;
    private TextWheelAdapter areaAdapter;

    /**
     * @param isShowArea   true时显示区县滚轮,false时只选省和市(区为空字符串)
     * @param isCancelable true时可按返回键或点外部关闭
     */
    public SelectCityDialog(@NonNull Context context, boolean isShowArea, boolean isCancelable) {
        super(context, R.style.common_dialog_style);
        this.isShowArea = isShowArea;
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        // On a read or parse failure this is empty, or holds only the provinces fully parsed
        // before the error; the getters below then return null instead of throwing.
        provinceList = readCityData(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_city, null);
        provinceWv = (WheelView) view.findViewById(R.id.select_province_wv);
        cityWv = (WheelView) view.findViewById(R.id.select_city_wv);
        areaWv = (WheelView) view.findViewById(R.id.select_area_wv);
        // GONE also removes the wheel's space; updateAreas still keeps its items in sync, but
        // postSelectArea ignores its position when isShowArea is false.
        areaWv.setVisibility(isShowArea ? View.VISIBLE : View.GONE);

        List<String> provinceNames = new ArrayList<>();
        for (Province province : provinceList) {
            provinceNames.add(province.name);
        }
        provinceAdapter = new TextWheelAdapter(context, provinceNames);
        // Both start empty; updateCities fills them from province index 0, which setViewAdapter
        // has just selected.
        cityAdapter = new TextWheelAdapter(context, new ArrayList<String>());
        areaAdapter = new TextWheelAdapter(context, new ArrayList<String>());
        provinceWv.setViewAdapter(provinceAdapter);
        cityWv.setViewAdapter(cityAdapter);
        areaWv.setViewAdapter(areaAdapter);
        // With 5 rows the wheel measures itself as five item heights tall.
        provinceWv.setVisibleItems(5);
        cityWv.setVisibleItems(5);
        areaWv.setVisibleItems(5);
        // Runs before the listeners below are attached, so this initial fill triggers no
        // callbacks.
        updateCities();

        // 换省时刷新市和区,换市时刷新区
        provinceWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });

        view.findViewById(R.id.select_city_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The post comes before dismiss; with nothing selectable, postSelectArea returns silently
        // and the dialog still closes.
        view.findViewById(R.id.select_city_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelectArea();
                dismiss();
            }
        });

        setContentView(view);
        // Anchored to the bottom edge and stretched to full width; getWindow can return null,
        // hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private Province getSelectProvince() {
        int index = provinceWv.getCurrentItem();
        // Returns null rather than throwing when provinceList is empty, because the wheel's index
        // stays 0 with no items.
        return index >= 0 && index < provinceList.size() ? provinceList.get(index) : null;
    }

    private City getSelectCity() {
        Province province = getSelectProvince();
        if (province == null) {
            return null;
        }
        int index = cityWv.getCurrentItem();
        // Only meaningful once updateCities has loaded this province's cities into the city wheel;
        // both indexes refer to the same list.
        return index >= 0 && index < province.cityList.size() ? province.cityList.get(index) : null;
    }

    /**
     * Order matters here: setItems must come first, because setCurrentItem clamps against the
     * adapter's new count and returns early when it is zero. The areas can only be refreshed after
     * the city index has settled.
     */
    private void updateCities() {
        List<String> cityNames = new ArrayList<>();
        Province province = getSelectProvince();
        if (province != null) {
            for (City city : province.cityList) {
                cityNames.add(city.name);
            }
        }
        // setItems notifies the wheel, which moves its index back to 0 only when the old index is
        // out of range and fires no listener. The explicit setCurrentItem(0) below is what
        // triggers the city listener.
        cityAdapter.setItems(cityNames);
        cityWv.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        City city = getSelectCity();
        // The adapter copies the list into its own storage, so later edits to city.areaList do not
        // reach the wheel.
        areaAdapter.setItems(city == null ? new ArrayList<String>() : city.areaList);
        areaWv.setCurrentItem(0);
    }

    /**
     * 发出选中的地区;市、区不会为null
     */
    private void postSelectArea() {
        // Example: if the province wheel is at 2 and the city wheel at 0 with areas hidden, this
        // posts (name of that city, "", objBean), and provincial is set to the province's name.
        Province province = getSelectProvince();
        City city = getSelectCity();
        if (province == null || city == null) {
            return;
        }
        String areaText = "";
        // areaText stays empty when areas are hidden, or when the city has no areas so the index
        // check fails.
        if (isShowArea) {
            int index = areaWv.getCurrentItem();
            if (index >= 0 && index < city.areaList.size()) {
                areaText = city.areaList.get(index);
            }
        }
        // objBean carries the same city and area strings as the entity's own fields.
        ServiceDataEntity.CityEntity.ObjBean objBean = new ServiceDataEntity.CityEntity.ObjBean();
        objBean.setCity(city.name);
        objBean.setArea(areaText);
        EventBusEntity.SelectAreaEntity selectAreaEntity = new EventBusEntity.SelectAreaEntity(city.name, areaText, objBean);
        selectAreaEntity.provincial = province.name;
        EventBus.getDefault().post(selectAreaEntity);
    }

    /**
     * 宿主界面销毁时调用
     */
    public void onDestroy() {
        // The dialog is dismissed before the data is cleared, so the window is not left open over
        // an empty list.
        if (isShowing()) {
            dismiss();
        }
        // Afterwards every selection getter returns null and confirm posts nothing, although the
        // adapters still hold their own copies of the names.
        provinceList.clear();
    }

    /**
     * 读取省市区数据:[{"name":省,"city":[{"name":市,"area":[区,...]}]}]
     */
    private static List<Province> readCityData(Context context) {
        // Any failure is caught below, so callers always get a list, never an exception.
        List<Province> provinces = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(CITY_DATA_FILE);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole asset is read into memory in 4 KB chunks, then decoded as UTF-8 in one
            // step.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            JSONArray provinceArray = new JSONArray(outputStream.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                Province province = new Province();
                // getString and getJSONArray throw when a key is missing, which ends the whole
                // parse; provinces already added are kept.
                province.name = provinceObject.getString("name");
                JSONArray cityArray = provinceObject.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    City city = new City();
                    city.name = cityObject.getString("name");
                    JSONArray areaArray = cityObject.getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        city.areaList.add(areaArray.getString(k));
                    }
                    province.cityList.add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            // The error is only logged at debug level; the dialog then shows whatever was parsed.
            LogUtils.d("读取城市数据失败:" + e.getMessage());
        } finally {
            // Closed in finally so the stream is released on both success and failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return provinces;
    }

    private static class Province {
        String name;
        List<City> cityList = new ArrayList<>();
    }

    private static class City {
        String name;
        List<String> areaList = new ArrayList<>();
    }

    /**
     * 文字条目的滚轮适配器
     */
    private static class TextWheelAdapter implements WheelViewAdapter {

        private final Context context;
        private final List<String> items = new ArrayList<>();
        private final DataSetObservable dataSetObservable = new DataSetObservable();

        TextWheelAdapter(Context context, List<String> items) {
            this.context = context;
            this.items.addAll(items);
        }

        void setItems(List<String> newItems) {
            items.clear();
            items.addAll(newItems);
            // This reaches WheelView's dataObserver, which drops the cached item height and clamps
            // the selected index.
            dataSetObservable.notifyChanged();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView; an out-of-range index renders as
            // blank text instead of throwing.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
            textView.setText(index >= 0 && index < items.size() ? items.get(index) : "");
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
            textView.setText("");
            return textView;
        }

        private TextView createTextView() {
            TextView textView = new TextView(context);
            // 10 dp in pixels; for example, density 2 gives 20 px top and bottom and 10 px left
            // and right.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding / 2, padding, padding / 2, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            // The single-argument setTextSize is in sp.
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            dataSetObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObservable.unregisterObserver(observer);
        }
    }
}

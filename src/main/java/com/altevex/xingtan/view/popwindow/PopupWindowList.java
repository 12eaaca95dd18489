/*
 * Shows a list popup of string items below an anchor view. The caller must set the anchor and the
 * item list before show, which throws if either is missing; a click listener is optional but must
 * also be set first, because show reads it. Each show inflates a fresh layout and creates a new
 * PopupWindow, and hide and isShowing act on the most recent one. The inner adapter turns two
 * known item texts into an icon and a label.
 */
package com.altevex.xingtan.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;

import java.util.List;

public class PopupWindowList {
    private Context mContext;
    private View mAnchorView;
    private PopupWindow mPopupWindow;
    private int mDeviceHeight;
    private int mDeviceWidth;
    private ListView mPopView;
    private List<String> mItemData;
    private AdapterView.OnItemClickListener onItemClickListener;
    private LinearLayout layout;

    public PopupWindowList(Context context) {
        // The context is needed at once, since setHeightWidth queries the window service in the
        // constructor.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        } else {
            this.mContext = context;
            this.setHeightWidth();
        }
    }

    public void setAnchorView(@Nullable View anchor) {
        this.mAnchorView = anchor;
    }

    public void setItemData(List<String> itemData) {
        this.mItemData = itemData;
    }

    public boolean isShowing() {
        // Stays false until the first show creates the window.
        return this.mPopupWindow != null && this.mPopupWindow.isShowing();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void hide() {
        if (this.isShowing()) {
            this.mPopupWindow.dismiss();
        }

    }

    public void show() {
        if (this.mAnchorView == null) {
            throw new IllegalArgumentException("PopupWindow show location view can  not be null");
        } else if (this.mItemData == null) {
            throw new IllegalArgumentException("please fill ListView Data");
        } else {
            //strong 01  重新写布局找到listview
            this.layout = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.popupwindow_layout, null);
            ListView listView = (ListView) layout.findViewById(R.id.lv_dialog);
            listView.setAdapter(new PopupWindowList.PopupWindowAdapter(this.mContext,this.mItemData));

            // The context must be an Activity here, or the cast throws ClassCastException.
            WindowManager windowManager = ((Activity) mContext).getWindowManager();
            int width = windowManager.getDefaultDisplay().getWidth();
            //strong 02  设置popupwindow的宽度
            this.mPopupWindow = new PopupWindow(this.layout,width/3+70, LinearLayout.LayoutParams.WRAP_CONTENT);
            //点击外部关闭。
            this.mPopupWindow.setFocusable(true);
            this.mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));


            WindowManager manager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            // The offset is measured from the anchor's left edge. With the 1080px example it is
            // 540 - 215 = 325px, which centres the popup on screen only when the anchor starts at
            // x = 0.
            int xpos =  manager.getDefaultDisplay().getWidth()/2 - mPopupWindow.getWidth()/2  ;

            this.mPopupWindow.showAsDropDown(this.mAnchorView,xpos,0);
            // The listener is read from the field on each show, so a listener set after show has
            // no effect until the next show.
            listView.setOnItemClickListener(this.onItemClickListener);
        }
    }

    /**
     * Stores the display size, and keeps any earlier value for a dimension reported as 0.
     */
    public void setHeightWidth() {
        WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        if (outSize.x != 0) {
            this.mDeviceWidth = outSize.x;
        }

        if (outSize.y != 0) {
            this.mDeviceHeight = outSize.y;
        }

    }

    private class PopupWindowAdapter extends BaseAdapter {

        private Context context;
        private List<String> datas;

        public PopupWindowAdapter(Context context, List<String> datas) {
            super(context, datas);
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_simple_list_item_1;
        }

        @Override
        public BaseAdapter.Holder initHolder(View container) {
            PopupWindowHolder popupWindowHolder = new PopupWindowHolder();
            popupWindowHolder.tagLogoIv = (ImageView) container.findViewById(R.id.tag_logo_iv);
            popupWindowHolder.tagOperationTextTv = (TextView) container.findViewById(R.id.tag_operation_text_tv);
            return popupWindowHolder;
        }

        @Override
        public void initItem(View view, BaseAdapter.Holder holder, int position) {
            PopupWindowHolder popupWindowHolder = (PopupWindowHolder) holder;
            // Only 删除 and 加入黑名单 get an icon and a label, and 删除 is displayed as 删除联系人. Any other
            // text leaves the row's views untouched.
            String itemText = datas.get(position);
            if("删除".equals(itemText)){
                popupWindowHolder.tagLogoIv.setBackgroundResource(R.mipmap.delete_contacts);
                popupWindowHolder.tagOperationTextTv.setText("删除联系人");
            } else if ("加入黑名单".equals(itemText)) {
                popupWindowHolder.tagLogoIv.setBackgroundResource(R.mipmap.add_blacklist_logo);
                popupWindowHolder.tagOperationTextTv.setText("加入黑名单");
            }
        }

        private class PopupWindowHolder extends BaseAdapter.Holder {
            ImageView tagLogoIv;
            TextView tagOperationTextTv;
        }
    }
}

/*
 * builder() must be called first: it inflates the layout and creates the Dialog that every setter
 * and show() dereference. addSheetItem only records entries. Rows, dividers and click handlers are
 * built in show(), which clears the container first, so calling show() again does not duplicate
 * rows.
 */
package com.altevex.xingtan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevex.xingtan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项列表(如"打开相机"/"打开相册"),最下面是"取消"。
 * 点击选项先关闭,再回调该选项的监听器,which为选项下标(从0开始)。
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout contentLay;
    /**
     * Kept in insertion order; an entry's position here is the which passed to its listener.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet_dialog, null);
        // Minimum width set to the screen width in pixels, so the sheet spans the whole screen.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        contentLay = (LinearLayout) view.findViewById(R.id.action_sheet_content_lay);
        TextView cancelTv = (TextView) view.findViewById(R.id.action_sheet_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no item listener runs.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.common_dialog_style);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Left and bottom gravity with x and y at 0 pins the sheet to the bottom-left corner,
            // and MATCH_PARENT then makes it fill the width.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Cleared first so a repeated show() rebuilds the rows instead of appending to them.
        contentLay.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A 1 px divider goes between rows, never above the first.
            if (i > 0) {
                View lineVw = new View(context);
                lineVw.setBackgroundColor(Color.parseColor("#E5E5E5"));
                contentLay.addView(lineVw, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView itemTv = new TextView(context);
            itemTv.setText(sheetItem.name);
            itemTv.setTextSize(18);
            itemTv.setGravity(Gravity.CENTER);
            // Red selects the first color; any other value, including null, selects the second.
            itemTv.setTextColor(Color.parseColor(sheetItem.color == SheetItemColor.Red ? "#FD4A2E" : "#037BFF"));
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; an item added with a null
                    // listener only closes the sheet.
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            // Each row is 50 dp tall, converted to pixels with the screen density.
            contentLay.addView(itemTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * density)));
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue, Red
    }
}

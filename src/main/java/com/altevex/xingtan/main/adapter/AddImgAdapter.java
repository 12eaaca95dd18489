/*
 * Adapter that shows one image cell per address string in the list, each with a delete icon.
 * Tapping the icon hands the cell's position back to the hosting RobredPacketActivity through
 * deleteUploadImg.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.main.ui.RobredPacketActivity;
import com.altevex.xingtan.utils.GlideUtil;

import java.util.List;

/**
 * 添加照片单元
 */
public class AddImgAdapter extends BaseAdapter {
    private Context context;
    private List<String> imagesList;

    /**
     * Keeps the given list itself, so changes the owner makes to that list are what getCount() and
     * getView() see.
     */
    public AddImgAdapter(Context context, List datas) {
        this.context = context;
        this.imagesList = datas;
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddImgHolder addImgHolder;
        // A new cell is inflated only when there is no recycled view; its two ImageViews are
        // cached in a holder kept in the view's tag.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_upload_img_item, null);

            addImgHolder = new AddImgHolder();
            addImgHolder.uploadImgIv = (ImageView) convertView.findViewById(R.id.upload_img_iv);
            addImgHolder.deleteImgIv = (ImageView) convertView.findViewById(R.id.delete_img_iv);
            convertView.setTag(addImgHolder);
        } else {
            addImgHolder = (AddImgHolder) convertView.getTag();
        }

        String imageUrlText = imagesList.get(position);
        // An empty or null address skips the image load.
        if(!TextUtils.isEmpty(imageUrlText)) {
            GlideUtil.loadImage(context, imageUrlText, addImgHolder.uploadImgIv);
        }

        // The listener is set again on every bind so that the captured position matches the row
        // now shown; the click casts context, so the adapter must be built with a
        // RobredPacketActivity.
        addImgHolder.deleteImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RobredPacketActivity) context).deleteUploadImg(position);
            }
        });
        return convertView;
    }

    /**
     * 添加照片单元的控件持有者
     */
    private class AddImgHolder {
        ImageView uploadImgIv;
        ImageView deleteImgIv;
    }
}

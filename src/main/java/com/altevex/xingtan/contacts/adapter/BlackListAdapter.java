/*
 * Binds a list of blocked contacts to rows that show a display name, a circular avatar and an
 * operation icon. The constructor keeps the list it hands to BaseAdapter, and initItem reads rows
 * by position from it. A tap on a row's icon passes that row's id to the CallBack registered
 * through setCallback.
 */
package com.altevex.xingtan.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

/**
 * 描述: 通讯录黑名单适配器
 */
public class BlackListAdapter extends BaseAdapter {
    private Context context;
    private CallBack callback;

    List<BlackListEntity> blackListEntities;

    /**
     * The raw list must hold BlackListEntity items; any other element type fails with
     * ClassCastException when initItem reads it.
     */
    public BlackListAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        blackListEntities=datas;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_conact_blacklist_item;
    }

    @Override
    public Holder initHolder(View container) {
        BlackListHolder blackListHolder=new BlackListHolder();
        blackListHolder.nameTv=container.findViewById(R.id.user_name_tv);
        blackListHolder.userHeadIv=container.findViewById(R.id.user_head_iv);
        blackListHolder.operationIv=container.findViewById(R.id.operation_iv);
        return blackListHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        final BlackListEntity blackListEntity = blackListEntities.get(position);
        // A null entry is skipped, so its row gets no new text, image or listener.
        if (blackListEntity != null) {
            BlackListHolder blackListHolder=(BlackListHolder)holder;
            String markName = blackListEntity.getNotes();
            String userName;
            // A non-empty note takes priority over the name. With no note, the name goes through
            // OtherUtil.repMoblieText and its result is converted with toString.
            if (TextUtils.isEmpty(markName)) {
                userName = OtherUtil.repMoblieText(blackListEntity.getName()).toString();
            } else {
                userName = blackListEntity.getNotes();
            }

            blackListHolder.nameTv.setText(userName);
            // The avatar URL passes through OtherUtil.checkEmptyDefault before Glide loads it as a
            // circle.
            GlideUtil.loadCircleImage(mContext,OtherUtil.checkEmptyDefault(blackListEntity.getHeadImg()), blackListHolder.userHeadIv);
            blackListHolder. operationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCallback must have been called before any tap, because callback is used
                    // without a null check. The entity is captured, so getId is read at tap time.
                    callback.delete(blackListEntity.getId());
                }
            });
        }
    }


    private class BlackListHolder extends Holder {
        private TextView nameTv;
        private ImageView userHeadIv;
        private ImageView operationIv;
    }

    /**
     * Plain data for one blocked contact. When notes is non-empty, it replaces the name on screen.
     */
    public static class BlackListEntity {

        private String headImg;
        private String name;
        private String id;
        private String notes;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }

    /**
     * Receives the id of the row whose operation icon was tapped, which is null if that entity has
     * no id.
     */
    public  interface CallBack{
        void delete(String userId);
    }
}

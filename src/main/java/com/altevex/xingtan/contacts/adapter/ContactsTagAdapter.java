/*
 * Binds contact tags to rows that show the tag name, a member count in brackets and a delete
 * control. The list passed to the constructor is kept for lookups by position. A delete tap hands
 * the row's tag id to the CallBack set through setCallback, and the adapter itself does not remove
 * the row.
 */
package com.altevex.xingtan.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

/**
 * 描述: 通讯录标签适配器
 */
public class ContactsTagAdapter extends BaseAdapter {
    private Context context;

    List<ContactsTagAdapter.ContactsTagEntity> userLabelsBeans;

    private CallBack callback;

    /**
     * datas must contain ContactsTagEntity objects; otherwise initItem fails with
     * ClassCastException.
     */
    public ContactsTagAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        userLabelsBeans=datas;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_conact_tag_item;
    }

    @Override
    public Holder initHolder(View container) {
        // Despite the name BlackListHolder, this is the adapter's own private holder, with a count
        // view in place of an avatar.
        BlackListHolder blackListHolder=new BlackListHolder();
        blackListHolder.nameTv=container.findViewById(R.id.name_tv);
        blackListHolder.countTv=container.findViewById(R.id.tag_count);
        blackListHolder.deleteTagTv=container.findViewById(R.id.delete_tag_tv);
        container.findViewById(R.id.delete_tag_tv);
        return blackListHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        final ContactsTagEntity contactsTagEntity = userLabelsBeans.get(position);
        if (contactsTagEntity != null) {
            BlackListHolder blackListHolder=(BlackListHolder)holder;
            blackListHolder.nameTv.setText(OtherUtil.checkEmptyDefault(contactsTagEntity.getName()));

            String tagCount=contactsTagEntity.getCount();
            // The count is a string shown in brackets: "12" becomes "(12)", and a null or empty
            // count shows "(0)".
            if(TextUtils.isEmpty(tagCount)){
                blackListHolder.countTv.setText("(0)");
            }else {
                blackListHolder.countTv.setText("(" + tagCount + ")");
            }

            blackListHolder.deleteTagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback must be set before the first tap. The tag id is read from the
                    // captured entity when the tap happens.
                    callback.delete(contactsTagEntity.getId());
                }
            });
        }

    }


    private class BlackListHolder extends Holder {
        private TextView nameTv;
        private TextView countTv;
        private TextView deleteTagTv;
    }

    /**
     * Data for one tag row. count is kept as text and shown without parsing, so a value such as
     * "abc" would appear as "(abc)".
     */
    public static class ContactsTagEntity {

        private String id;
        private String name;
        private String count;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Receives the id of the tag whose delete control was tapped.
     */
    public static interface CallBack{
        void delete(String tagId);
    }
}

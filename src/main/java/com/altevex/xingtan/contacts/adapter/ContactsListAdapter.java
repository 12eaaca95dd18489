/*
 * Binds the members of a contact tag to rows with a display name, a circular avatar and a delete
 * icon. Deleting works only on the list passed to the constructor: the item is removed and the
 * view refreshed, with no callback to any other component.
 */
package com.altevex.xingtan.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.contacts.entity.ContactsTagInfoEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

/**
 * 描述: 通讯录好友列表适配器
 */
public class ContactsListAdapter extends BaseAdapter {
    private Context context;

    private List<ContactsTagInfoEntity.ObjBean.MembersBean> membersBeanList;

    public ContactsListAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        membersBeanList = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_conacts_list_item;
    }

    @Override
    public Holder initHolder(View container) {
        ContactsListHolder contactsListHolder = new ContactsListHolder();
        contactsListHolder.userLogoIv = container.findViewById(R.id.user_logo_iv);
        contactsListHolder.userNameTv = container.findViewById(R.id.user_name_tv);
        contactsListHolder.deleteUserTv = container.findViewById(R.id.delete_user_iv);
        return contactsListHolder;
    }

    @Override
    public void initItem(View view, Holder holder, final int position) {
        // Each entry must be non-null, because getNotes is called on it directly.
        final ContactsTagInfoEntity.ObjBean.MembersBean membersBean = membersBeanList.get(position);
        ContactsListHolder contactsListHolder = (ContactsListHolder) holder;

        String markName = membersBean.getNotes();
        String userName;
        // A non-empty note is shown as it is. Otherwise the nickname goes through
        // OtherUtil.repMoblieText.
        if (TextUtils.isEmpty(markName)) {
            userName = OtherUtil.repMoblieText(membersBean.getNickname()).toString();
        } else {
            userName = membersBean.getNotes();
        }

        contactsListHolder.userNameTv.setText(userName);
        GlideUtil.loadCircleImage(context, membersBean.getHeadImg(), contactsListHolder.userLogoIv);
        contactsListHolder.deleteUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is removed. For example, tapping
                // row 2 of 5 leaves 4 entries, and notifyDataSetChanged then redraws the list.
                membersBeanList.remove(position);
                notifyDataSetChanged();
            }
        });

    }


    private class ContactsListHolder extends Holder {
        ImageView userLogoIv;
        TextView userNameTv;
        ImageView deleteUserTv;
    }


}

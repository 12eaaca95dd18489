/*
 * Builds each friend row for a contacts list sorted by letter. getView reuses rows through a
 * ViewHolder and shows the letter header only on the first row whose first pinyin starts with that
 * letter. It prints the remark, or else the nickname, loads a round avatar and opens the details
 * screen on tap. getIndexForSelection drives the header choice, and getPositionForSelection turns
 * its result into a ListView position by adding HEAD_COUNT.
 */
package com.altevex.xingtan.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.contacts.ui.UserDetailsActivity;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

/**
 * 通讯录好友列表: 按拼音首字母排好的好友,每个字母的第一行显示字母分类,点击一行打开好友详情
 */
public class ContactsInfoAdapter extends BaseAdapter {

    /**
     * 列表头部(新的朋友、标签)占的行数,ListView的位置 = 数据下标 + 头部行数
     */
    private static final int HEAD_COUNT = 1;

    private Context context;
    private List<UserContactsInfoEntity> contactsInfoEntityList;
    private LayoutInflater inflater;

    /**
     * 持有列表的引用: ContactsInfoFragment原地刷新这个列表后调用notifyDataSetChanged
     */
    public ContactsInfoAdapter(Context context, List<UserContactsInfoEntity> contactsInfoEntityList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contactsInfoEntityList = contactsInfoEntityList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives no rows.
        return contactsInfoEntityList == null ? 0 : contactsInfoEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsInfoEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its friend when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserContactsInfoEntity userContactsInfoEntity = contactsInfoEntityList.get(position);
        final ViewHolder viewholder;
        // Views are looked up only when a row is inflated; recycled rows take their holder back
        // from the tag.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_contacts_info, parent, false);
            viewholder.showTv = convertView.findViewById(R.id.tv_lv_item_tag);
            viewholder.infoVw = convertView.findViewById(R.id.info_lay);
            viewholder.imgIv = convertView.findViewById(R.id.img_iv);
            viewholder.nameTv = convertView.findViewById(R.id.name_tv);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // 该字母第一次出现的位置显示字母分类
        final int selection = userContactsInfoEntity.getFirstPinYin().charAt(0); //带#或者字母
        // Example: first pinyins A, A, B show header A at position 0 and no header at position 1,
        // because A's first index is 0. They show header B at position 2.
        if (position == getIndexForSelection(selection)) {
            viewholder.showTv.setVisibility(View.VISIBLE);
            viewholder.showTv.setText(userContactsInfoEntity.getFirstPinYin());
        } else {
            viewholder.showTv.setVisibility(View.GONE);
        }

        final ContactsInfoEntity.ObjBean.RecordsBean recordsBean = userContactsInfoEntity.getRecordsBean();
        // 有备注显示备注,否则显示昵称
        String showNotes;
        // TextUtils.isEmpty treats a null note like an empty one, so both cases fall back to the
        // nickname.
        if (TextUtils.isEmpty(recordsBean.getNotes())) {
            showNotes = OtherUtil.repMoblieText(recordsBean.getNickname()).toString();
        } else {
            showNotes = recordsBean.getNotes();
        }
        viewholder.nameTv.setText(showNotes);
        GlideUtil.loadCircleImage(context, OtherUtil.checkEmptyDefault(recordsBean.getHeadImg()), viewholder.imgIv);
        // 好友详情(可操作: 发消息、备注、删除)
        viewholder.infoVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(context, recordsBean, true);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView showTv;
        View infoVw;
        ImageView imgIv;
        TextView nameTv;
    }

    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的ListView位置(含头部),没有时返回-1
     */
    public int getPositionForSelection(int selection) {
        int index = getIndexForSelection(selection);
        // Example: with HEAD_COUNT 1, a letter whose first data index is 2 maps to ListView
        // position 3, and -1 passes through unchanged.
        return index == -1 ? -1 : index + HEAD_COUNT;
    }

    /**
     * 该首字母第一次出现的数据下标,没有时返回-1
     */
    private int getIndexForSelection(int selection) {
        // The scan starts at index 0 on each call, so it returns the first match, which is the
        // group's top row when the list is sorted by letter.
        for (int i = 0; i < contactsInfoEntityList.size(); i++) {
            String fPinyin = contactsInfoEntityList.get(i).getFirstPinYin();
            // Uppercasing here lets a lowercase first pinyin still match an uppercase selection
            // code such as 'B' (66).
            char first = fPinyin.toUpperCase().charAt(0);
            if (first == selection) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Shows a list of contact entries, sorted so that those sharing a first letter sit together, with
 * a check box on each row. A row shows a letter header only at the first entry for its letter,
 * then the notes or nickname and a round avatar. Check state lives in a map keyed by friend id
 * that the activity shares; every toggle updates it and writes the new count into the finish view
 * using that view's tag as the format. setSelectInfoMap and setPersonValTv must be called before
 * rows are drawn, because getView uses both.
 */
package com.altevex.xingtan.common.selectcontacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.view.cbox.SmoothCheckBox;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SelectContactsUserAdapter extends BaseAdapter implements Serializable {

	private static final long serialVersionUID = 10000000000000000L;

	private Context context;
	/**
	 * The activity clears and refills this list in place while searching, so getCount follows it
	 * after notify.
	 */
	private List<UserContactsInfoEntity> contactsInfoEntityList;
	private LayoutInflater inflater;

	/**
	 * Owned by the activity; this adapter adds and removes entries as rows are checked.
	 */
	private Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectUserInfoMap;
	private TextView personValTv;

	public SelectContactsUserAdapter(Context context, List<UserContactsInfoEntity> contactsInfoEntityList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.contactsInfoEntityList = contactsInfoEntityList;
	}

	public void setSelectInfoMap(Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectUserInfoMap) {
		this.selectUserInfoMap = selectUserInfoMap;
	}

	public void setPersonValTv(TextView personValTv) {
		this.personValTv = personValTv;
	}

	public Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> getSelectRecordsBeanMap() {
		return selectUserInfoMap;
	}

	public List<UserContactsInfoEntity> getContactsInfoEntityList() {
		return contactsInfoEntityList;
	}

	@Override
	public int getCount() {
		return contactsInfoEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever a search reorders the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
						ViewGroup parent) {
		final UserContactsInfoEntity userContactsInfoEntity = contactsInfoEntityList.get(position);
		final ViewHolder viewholder;
		// Reuses a recycled row's holder, so every field below must be set again for this
		// position.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_contacts_select_user, null);
			viewholder.selectCbox = convertView.findViewById(R.id.select_cbox);
			viewholder.imgIv = convertView.findViewById(R.id.img_iv);
			viewholder.nameTv = convertView.findViewById(R.id.name_tv);
			viewholder.showTv = convertView.findViewById(R.id.tv_lv_item_tag);
			viewholder.infoVw = convertView.findViewById(R.id.info_lay);
			viewholder.selectContactsClt = convertView.findViewById(R.id.select_contacts_clt);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		// 根据position获取首字母作为目录catalog
		final int selection = userContactsInfoEntity.getFirstPinYin().charAt(0); //带#或者字母
		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSelection(selection)) {
			viewholder.showTv.setVisibility(View.VISIBLE);
			viewholder.showTv.setText(userContactsInfoEntity.getFirstPinYin());
		} else {
			viewholder.showTv.setVisibility(View.GONE);
		}

		final ContactsInfoEntity.ObjBean.RecordsBean recordsBean = userContactsInfoEntity.getRecordsBean();
		// 展示备注
		String showNotes = "";
		if(TextUtils.isEmpty(recordsBean.getNotes())) {
			showNotes = OtherUtil.repMoblieText(recordsBean.getNickname()).toString();
		}
		else {
			showNotes = recordsBean.getNotes();
		}
		viewholder.nameTv.setText(showNotes);
		// 设置图片
		String headImgUrl = recordsBean.getHeadImg();
		GlideUtil.loadCircleImage(context, headImgUrl, viewholder.imgIv);
		// A tap anywhere on the row flips the check box, which in turn runs the listener below.
		viewholder.selectContactsClt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SmoothCheckBox selectCbox = viewholder.selectCbox;
				if (selectCbox.isChecked()) {
					selectCbox.setChecked(false);
				}
				else {
					selectCbox.setChecked(true);
				}
			}
		});
		
		// Set again on each bind so the listener captures this row's recordsBean, not that of the
		// row the recycled view showed before.
		viewholder.selectCbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
				// The containsKey checks make repeated events harmless: unchecking an absent id
				// does nothing, and checking a present id keeps the record already stored.
				if(!isChecked) {
					if(selectUserInfoMap.containsKey(recordsBean.getFriendId())) {
						selectUserInfoMap.remove(recordsBean.getFriendId());
					}
				}
				else {
					if(!selectUserInfoMap.containsKey(recordsBean.getFriendId())) {
						selectUserInfoMap.put(recordsBean.getFriendId(), recordsBean);
					}
				}
				// Writes the map size into the tag format, so two selected contacts show "完成(2)".
				personValTv.setText(String.format(personValTv.getTag().toString(), selectUserInfoMap.size()));
			}
		});
		
		// Check state comes from the map, not from the recycled view, so a reused row cannot show
		// another contact's state.
		if(selectUserInfoMap.containsKey(recordsBean.getFriendId())) {
			viewholder.selectCbox.setChecked(true);
		}
		else {
			viewholder.selectCbox.setChecked(false);
		}
		
		return convertView;
	}

	static class ViewHolder {
		ViewGroup selectContactsClt;
		SmoothCheckBox selectCbox;
		ImageView imgIv;
		TextView nameTv;
		TextView showTv;
		View infoVw;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSelection(int selection) {
		// Linear scan that upper-cases each entry's first letter and returns the first index equal
		// to the code; 'B' over letters A, A, B gives 2, and a letter with no entries gives -1.
		for (int i = 0; i < contactsInfoEntityList.size(); i++) {
			String firstPinYin = contactsInfoEntityList.get(i).getFirstPinYin();
			char first = firstPinYin.toUpperCase().charAt(0);
			if (first == selection) {
				return i;
			}
		}
		return -1;

	}

}

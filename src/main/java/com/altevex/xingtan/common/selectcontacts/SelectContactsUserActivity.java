/*
 * Lets the user pick contacts from a list and returns the picked set. start puts a copy of any
 * preselected map into the intent, and initData reads it back, builds the presenter and asks it
 * for the first page of contacts. When records arrive, showContactsInfoList gets a sorted adapter
 * from the presenter and hands it the same selection map, so checking a row edits that map
 * directly. Typing in the search box filters the adapter's list in place after a 500 ms pause. The
 * finish text view posts the map over EventBus and closes the screen.
 */
package com.altevex.xingtan.common.selectcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.SimpleTextWatcher;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.view.bar.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectContactsUserActivity extends BaseActivity implements
		SideBar.OnTouchingLetterChangedListener, SelectContactsUserContract.View, View.OnClickListener {

	public static final int SELECT_CONTACTS_USER_STATUS = 1;
	/**
	 * Extra key under which start stores the selection map and initData reads it back.
	 */
	public static final String SELECT_USER_INFO_KEY = "select_user_info"; // 选中用户key

	@BindView(R.id.contacts_info_sbar)
    SideBar sidebar;   //侧栏右侧A~Z
    @BindView(R.id.contacts_info_liv)
    ListView contactsInfoLiv;   //联系人列表
    @BindView(R.id.search_friends_edit)
    EditText searchFriendsEdit;
	@BindView(R.id.select_dialog_tv)
	TextView selectDialogTv;
	@BindView(R.id.no_find_contacts_tv)
	TextView noFindContactsTv;
	@BindView(R.id.contacts_info_content_rlt)
	RelativeLayout infoContentRlt;
	@BindView(R.id.tv_refund_project_title)
    TextView refundProjectTileTv;   //完成按钮

	/**
	 * Runs the delayed searches; it must exist before any text is typed, so initData creates it
	 * before the first request.
	 */
	private Handler inputHanlder = null;
	/**
	 * Records from the last non-empty response; the presenter turns them into the adapter's
	 * entries.
	 */
	private List<ContactsInfoEntity.ObjBean.RecordsBean> contactsInfoList = new ArrayList<ContactsInfoEntity.ObjBean.RecordsBean>(); // 联系人
	/**
	 * Full sorted entry list, captured when the adapter is built. The adapter's own list is
	 * filtered in place, so searches read from this list and empty input restores it.
	 */
	private List<UserContactsInfoEntity> searchContactsInfoList = new ArrayList<UserContactsInfoEntity>();

	/**
	 * Friend id to record. The adapter receives this same instance, so it always holds the live
	 * selection.
	 */
	private Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectUserInfoMap; //选中联系人列表

	private SelectContactsUserAdapter selectContactsUserAdapter; //选中联系人适配器
	SelectContactsUserContract.Presenter selectContactsUserPresenter = null;

	/**
	 * Builds a new HashMap so edits on this screen go to its own map rather than the caller's; if
	 * CollectionUtil says the input is empty, the screen starts with no selection.
	 */
	public static final void start(Context context,
								   HashMap<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectUserInfoMap) {
		HashMap<Integer, ContactsInfoEntity.ObjBean.RecordsBean> newSelectUserInfoMap = new HashMap<Integer, ContactsInfoEntity.ObjBean.RecordsBean>();
		if (!CollectionUtil.isEmpty(selectUserInfoMap)) {
			newSelectUserInfoMap.putAll(selectUserInfoMap);
		}
		Intent intent = new Intent(context, SelectContactsUserActivity.class);
		intent.putExtra(SELECT_USER_INFO_KEY, newSelectUserInfoMap);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_contacts_select_user;
	}

	@Override
	protected void initView() {
		setToolbarTitle("选择联系人");
		sidebar.setTextView(selectDialogTv);
		refundProjectTileTv.setVisibility(View.VISIBLE);
		refundProjectTileTv.setText("完成");
		// The tag is the format the adapter fills with the selected count, so 3 checked rows show
		// "完成(3)".
		refundProjectTileTv.setTag("完成(%s)");
	}

	@Override
	protected void initData() {

		// Unchecked cast of the map that start stored under SELECT_USER_INFO_KEY.
		selectUserInfoMap = (Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean>) getIntent().getSerializableExtra(SELECT_USER_INFO_KEY);
		selectContactsUserPresenter= new SelectContactsUserPresenter(this);
		// init attaches this view and creates the model, and request uses both, so init must run
		// first.
		selectContactsUserPresenter.init(this);
		inputHanlder = initSerachHandler();
		// 请求数据
		requestArgsMap.clear();
		// First page, ordered by add_time descending, so the newest-added contacts come first.
		requestArgsMap.put("pageNo", Constant.ApplicationVariable.PAGE_NO);
		requestArgsMap.put("pageSize", Constant.ApplicationVariable.PAGE_SIZE);
		requestArgsMap.put("orderBy", "add_time");
		requestArgsMap.put("order", "desc");
		selectContactsUserPresenter.request(requestArgsMap);
	}

	@Override
	protected void initListener() {
		sidebar.setOnTouchingLetterChangedListener(this);

        //搜索帅选
		searchFriendsEdit.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String inputText = s.toString();
				// Before any list has loaded there is nothing to filter, so typing is ignored.
				if (selectContactsUserAdapter != null
						&& selectContactsUserAdapter.getContactsInfoEntityList() != null) {
					// 丢弃尚未执行的旧搜索
					inputHanlder.removeMessages(1);
					// Empty input skips the delay and restores the full snapshot at once.
					if (TextUtils.isEmpty(inputText)) {
						selectContactsUserAdapter.getContactsInfoEntityList()
								.clear();
						selectContactsUserAdapter.getContactsInfoEntityList()
								.addAll(searchContactsInfoList);
						selectContactsUserAdapter.notifyDataSetChanged();
					} else {
						// Each keystroke cancels the queued search above and queues a new one, so
						// typing "abc" quickly runs a single search for "abc" 500 ms after the
						// last key.
						Message msg = inputHanlder
								.obtainMessage();
						msg.what = 1;
						msg.obj = inputText;
						inputHanlder.sendMessageDelayed(msg, 500);
					}
				}
			}
		});
	}

	@Override
	public void onTouchingLetterChanged(String s) {

		if (selectContactsUserAdapter != null) {
			// -1 means no contact sits under that letter, and the list is left where it is.
			int position = selectContactsUserAdapter.getPositionForSelection(s.charAt(0));
			if (position != -1) {
				contactsInfoLiv.setSelection(position);
			}
		}
	}
	
	
	@Override
	public void showContactsInfoList(List<ContactsInfoEntity.ObjBean.RecordsBean> rInfoList) {
		// An empty or null result shows the empty-state view and keeps any adapter already built.
		if(CollectionUtil.isEmpty(rInfoList)) {
			showOperation(true);
		}
		else {
			showOperation(false);
			contactsInfoList.clear();
			contactsInfoList.addAll(rInfoList);
			// A new adapter is built for each result. The map and the count view are set before
			// setAdapter because getView uses both.
			selectContactsUserAdapter = selectContactsUserPresenter.getContactsInfoAdapter(contactsInfoList);
			selectContactsUserAdapter.setSelectInfoMap(selectUserInfoMap); 
			selectContactsUserAdapter.setPersonValTv(refundProjectTileTv);
			contactsInfoLiv.setAdapter(selectContactsUserAdapter);
			// Appends the sorted entries, which is the list that later searches filter from.
			searchContactsInfoList.addAll(selectContactsUserAdapter
					.getContactsInfoEntityList());
		}
	}
	
	/**
	 * true shows the "no contacts" text and hides the list area; false does the reverse.
	 */
	void showOperation(boolean flag) {
		if(flag) {
			noFindContactsTv.setVisibility(View.VISIBLE);
			infoContentRlt.setVisibility(View.GONE);
		}
		else {
			noFindContactsTv.setVisibility(View.GONE);
			infoContentRlt.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({ R.id.tv_refund_project_title })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_refund_project_title:
			EventBusEntity.SelectRecordsBean selectRecordsBean = new EventBusEntity.SelectRecordsBean();
			// Posts the adapter's selection map, or the caller's preselection unchanged if no list
			// was ever loaded, then closes the screen.
			if(selectContactsUserAdapter != null && selectContactsUserAdapter.getSelectRecordsBeanMap()!= null)
				selectRecordsBean.selectRecordsMap = selectContactsUserAdapter.getSelectRecordsBeanMap();
			else
				selectRecordsBean.selectRecordsMap = selectUserInfoMap;
			EventBus.getDefault().post(selectRecordsBean);
			finish();
			break;
		}
	}

	private Handler initSerachHandler() {
		// Bound to the main looper, so the filter runs on the UI thread like the text watcher and
		// never overlaps it.
		Handler handler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {

				String inputText = String
						.valueOf(msg.obj);
				List<UserContactsInfoEntity> contactsInfoEntityList = selectContactsUserAdapter
						.getContactsInfoEntityList();
				// Empties the adapter's list and refills it with the matching entries from the
				// snapshot.
				contactsInfoEntityList.clear();

				for (int i = 0; i < searchContactsInfoList.size(); i++) {
					UserContactsInfoEntity userContactsInfoEntity = searchContactsInfoList
							.get(i);
					if (userContactsInfoEntity != null) {
						ContactsInfoEntity.ObjBean.RecordsBean recordsBean = userContactsInfoEntity
								.getRecordsBean();
						// 备注名
						String notesText = TextUtils.isEmpty(recordsBean
								.getNotes()) ? recordsBean.getNickname()
								: recordsBean.getNotes();
						if (notesText.contains(inputText)) {
							contactsInfoEntityList.add(userContactsInfoEntity);
						}
					}
				}
				inputHanlder.removeMessages(1);
				selectContactsUserAdapter.notifyDataSetChanged();
				selectContactsUserAdapter.notifyDataSetInvalidated();
			}

		};
		return handler;
	}
	
	@Override
	public BaseActivity getActivity() {
		return this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the lists, presenter, map, adapter and handler so nothing still refers to this
		// activity after it is destroyed.
		if(contactsInfoList != null) {
			contactsInfoList.clear();
			contactsInfoList = null;
		}
		if(searchContactsInfoList != null) {
			searchContactsInfoList = null;
		}
		if(selectContactsUserPresenter != null) {
			selectContactsUserPresenter.detachView();
			selectContactsUserPresenter = null;
		}
		if(selectUserInfoMap != null) {
			selectUserInfoMap.clear();
			selectUserInfoMap = null;
		}
		if(selectContactsUserAdapter != null) {
			selectContactsUserAdapter = null;
		}
		if(inputHanlder != null) {
			// A search still waiting for its 500 ms would run on the adapter cleared above.
			inputHanlder.removeMessages(1);
			inputHanlder = null;
		}
	}
	
}

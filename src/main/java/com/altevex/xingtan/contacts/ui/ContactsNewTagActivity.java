/*
 * Creates a new contact tag or edits an existing one. The launch extras choose the mode. In edit
 * mode, showContactsTagInfo fills the name field and member list from the loaded tag, and the
 * finish button sends the name plus the members' friend ids through the presenter. Two collections
 * mirror each other: membersArray backs the list adapter, while selectMembersMap holds the same
 * people as picker records keyed by friend id. Picks come back from SelectContactsUserActivity as
 * an EventBus event, which rebuilds both collections.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.selectcontacts.SelectContactsUserActivity;
import com.altevex.xingtan.contacts.adapter.ContactsListAdapter;
import com.altevex.xingtan.contacts.contract.ContactsNewTagContract;
import com.altevex.xingtan.contacts.entity.ContactsTagInfoEntity;
import com.altevex.xingtan.contacts.presenter.ContactsNewTagPresenter;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 新增加标签页面
 */
public class ContactsNewTagActivity extends BaseActivity implements ContactsNewTagContract.View, View.OnClickListener {

    /**
     * Extra keys shared by start and initData. The status extra is 1 to create a tag and 2 to edit
     * one; any other value makes the finish button send nothing.
     */
    public static final String TAG_ID_KEY = "tag_id";
    public static final String OPERATION_STATUS_KEY = "operation_status";
    private ContactsNewTagContract.Presenter presenter;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;

    @BindView(R.id.tag_name_edit)
    EditText tagNameEdit;
    @BindView(R.id.tag_member_tv)
    TextView tagMemberTv;
    /**
     * Rows shown in the list. It is passed to the adapter in initData, and this class only changes
     * it in place, each time followed by notifyDataSetChanged.
     */
    private List<ContactsTagInfoEntity.ObjBean.MembersBean> membersArray = new ArrayList<>(5);
    @BindView(R.id.members_info_liv)
    ListView memberInfoLiv;
    private ContactsListAdapter contactsListAdapter;

    /**
     * Pass status 1 with any id to create a tag, or status 2 with the tag's id to edit it, as
     * ContactsTagActivity does.
     */
    public static final void start(Context context, String id, int operationtStatus) {
        Intent intent = new Intent(context, ContactsNewTagActivity.class);
        intent.putExtra(TAG_ID_KEY, id);
        intent.putExtra(OPERATION_STATUS_KEY, operationtStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contacts_new_tag;
    }

    @Override
    protected void initView() {
        setToolbarTitle("标签组名称");
    }

    private String tagId;
    /**
     * Maps each current member's friend id to a picker record. It is handed to
     * SelectContactsUserActivity as the current selection.
     */
    private HashMap<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectMembersMap = new HashMap<>();

    @Override
    protected void initData() {
        presenter = new ContactsNewTagPresenter<>();
        presenter.init(this);
        Intent intent = getIntent();
        // A missing extra defaults to 1, so a launch without a status behaves as creating a new
        // tag.
        tagStatus = intent.getIntExtra(OPERATION_STATUS_KEY, 1);
        if (tagStatus == 2) {// 编辑
            // requestArgsMap is inherited and reused by onClick, so it is cleared first to drop
            // keys left from an earlier request.
            requestArgsMap.clear();
            tagId = intent.getStringExtra(TAG_ID_KEY);
            requestArgsMap.put("tagId", tagId);
            presenter.request(requestArgsMap);
        }
        contactsListAdapter = new ContactsListAdapter(this,membersArray);
        memberInfoLiv.setAdapter(contactsListAdapter);
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("完成");
        // Paired with the unregister in onDestroy; refurbishSelectRecords receives picker results
        // only while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * The member count text is a format pattern stored as the count view's tag, filled with the
     * tag's num, or "0" when the member list is null. The list and picker map are rebuilt only
     * when members are present, so an empty member list keeps whatever rows were shown before.
     * Each member is copied into a picker record keyed by friend id, and null members are skipped.
     * A null objBean changes nothing.
     */
    @Override
    public void showContactsTagInfo(ContactsTagInfoEntity.ObjBean objBean) {
        if (objBean != null) {
            tagNameEdit.setText(OtherUtil.checkEmptyDefault(objBean.getName()));
            String tagMemberText = String.format(tagMemberTv.getTag().toString(),
                    objBean.getMembers() != null ? objBean.getNum() :"0");
            tagMemberTv.setText(tagMemberText);
            List<ContactsTagInfoEntity.ObjBean.MembersBean> membersBeanList = objBean.getMembers();
            if (!CollectionUtil.isEmpty(membersBeanList)) {
                membersArray.clear();
                selectMembersMap.clear();
                membersArray.addAll(membersBeanList);
                contactsListAdapter.notifyDataSetChanged();
                for (ContactsTagInfoEntity.ObjBean.MembersBean membersBean : membersBeanList) {
                    if (membersBean != null) {
                        ContactsInfoEntity.ObjBean.RecordsBean recordsBean = new ContactsInfoEntity.ObjBean.RecordsBean();
                        recordsBean.setNotes(membersBean.getNotes());
                        recordsBean.setFriendId(membersBean.getFriendId());
                        recordsBean.setHeadImg(membersBean.getHeadImg());
                        recordsBean.setNickname(membersBean.getNickname());
                        recordsBean.setSex(membersBean.getSex());
                        selectMembersMap.put(membersBean.getFriendId(), recordsBean);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread and replaces both collections with the event's map, turning each
     * record into a list row. Rows follow the iteration order of the map the event carries, and a
     * null map leaves everything as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refurbishSelectRecords(EventBusEntity.SelectRecordsBean event) {
        Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectRecordsMap = event.selectRecordsMap;
        // An empty selection is the user's choice too: it empties the member list.
        if (selectRecordsMap != null) {
            membersArray.clear();
            selectMembersMap.clear();
            for (Map.Entry<Integer, ContactsInfoEntity.ObjBean.RecordsBean> entry : selectRecordsMap.entrySet()) {
                ContactsInfoEntity.ObjBean.RecordsBean recordsBean = entry.getValue();
                ContactsTagInfoEntity.ObjBean.MembersBean membersBean = new ContactsTagInfoEntity.ObjBean.MembersBean();
                membersBean.setFriendId(recordsBean.getFriendId());
                membersBean.setHeadImg(recordsBean.getHeadImg());
                membersBean.setNickname(recordsBean.getNickname());
                membersBean.setSex(recordsBean.getSex());
                membersArray.add(membersBean);
                selectMembersMap.put(recordsBean.getFriendId(), recordsBean);
            }
            contactsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 1 creates a tag and 2 edits one; it is set from the launch extras in initData.
     */
    private int tagStatus = 1;

    /**
     * One handler serves two views: the add-members row opens the picker, and the title-bar button
     * saves the tag.
     */
    @OnClick({R.id.add_members_lay, R.id.tv_refund_project_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_members_lay:
                // Rows deleted from the list leave the picker map too, so the picker starts from the shown members.
                List<Integer> shownFriendIds = new ArrayList<>();
                for (ContactsTagInfoEntity.ObjBean.MembersBean membersBean : membersArray) {
                    shownFriendIds.add(membersBean.getFriendId());
                }
                // retainAll on the key set removes the matching map entries. For example, members
                // 3, 7 and 9 with row 7 deleted leave keys 3 and 9.
                selectMembersMap.keySet().retainAll(shownFriendIds);
                SelectContactsUserActivity.start(mContext, selectMembersMap);
                break;
            case R.id.tv_refund_project_title:
                // If the name is empty after trimEditText, a toast is shown and nothing is sent.
                String tagName = trimEditText(tagNameEdit);
                if (TextUtils.isEmpty(tagName)) {
                    ToastUtil.showCentertoast("请输入标签名称");
                    return;
                }
                // Friend ids are boxed to Long in list order. For example, rows with friend ids 12
                // and 40 give [12L, 40L], and an empty list sends an empty array.
                Long selectUidArray[] = new Long[membersArray.size()];
                for (int i = 0;i < selectUidArray.length;i++) {
                    selectUidArray[i] = Long.valueOf(membersArray.get(i).getFriendId());
                }
                requestArgsMap.clear();
                requestArgsMap.put("name", tagName);
                requestArgsMap.put("members", selectUidArray);

                if (tagStatus == 1) {
                    presenter.addLabel(requestArgsMap);
                } else if (tagStatus == 2) {
                    // Only an edit adds tagId to the arguments.
                    requestArgsMap.put("tagId", tagId);
                    presenter.updateLabel(requestArgsMap);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Unregisters from EventBus and detaches the presenter from this view, then clears and drops
     * the member collections and the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (membersArray != null) {
            membersArray.clear();
            membersArray = null;
        }
        if (contactsListAdapter != null) {
            contactsListAdapter = null;
        }
        if (selectMembersMap != null) {
            selectMembersMap.clear();
            selectMembersMap = null;
        }
    }
}

/*
 * Shows the user's blacklist and lets them add and remove members. initData creates the presenter,
 * requests the first page sorted by add_time descending and registers with EventBus. The presenter
 * answers through showContacts, addBinBlackSucess and refurbishContacts. Adding starts at the
 * contact picker, whose selection comes back as a SelectRecordsBean event and becomes a members
 * array request. Removing asks for confirmation in the adapter's delete callback.
 * blackListEntities backs the adapter, so each change to it is followed by a notify, and
 * isVisibleBlackListView switches between the list and the empty-state text.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.selectcontacts.SelectContactsUserActivity;
import com.altevex.xingtan.contacts.adapter.BlackListAdapter;
import com.altevex.xingtan.contacts.contract.BlacklistContract;
import com.altevex.xingtan.contacts.entity.BlackListEntity;
import com.altevex.xingtan.contacts.presenter.BlacklistPresenter;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener,BlacklistContract.View{

    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;
    @BindView(R.id.no_find_contacts_tv)
    TextView noFindContactsTv;
    @BindView(R.id.blacklist_members_liv)
    ListView blackListMemberLiv;

    /**
     * Handed to the adapter in initView and changed in place rather than replaced, so the adapter
     * keeps seeing the current entries.
     */
    private List<BlackListAdapter.BlackListEntity> blackListEntities;
    BlackListAdapter blackListAdapter;

    BlacklistContract.Presenter presenter;

    /**
     * Only these first-page values are sent; neither field changes after construction.
     */
    private int pageNo = Constant.ApplicationVariable.PAGE_NO;
    private int pageSize = Constant.ApplicationVariable.PAGE_SIZE;


    public BlacklistActivity(){
        blackListEntities = new ArrayList<>(3);
    }
    public static final void start(Context context) {
        Intent intent = new Intent(context, BlacklistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conacts_blacklist;
    }

    @Override
    protected void initView() {
        // The toolbar's right-side text view is reused as the add-members action.
        setToolbarTitle("黑名单");
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("添加成员");

        blackListAdapter = new BlackListAdapter(this, blackListEntities);
        blackListAdapter.setCallback(new BlackListAdapter.CallBack() {
            @Override
            public void delete(String id) {
                AlertDialog alertDialog = new AlertDialog(mContext).builder()
                        .setTitle("是否移出黑名单?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request map is shared with the other requests, so it is
                                // cleared before the single friendId entry is put; the id is also
                                // passed separately from the map.
                                requestArgsMap.clear();
                                requestArgsMap.put("friendId",id);
                                presenter.removeFromBlackList(id,requestArgsMap);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
            }
        });
        blackListMemberLiv.setAdapter(blackListAdapter);

    }

    @Override
    protected void initData() {
        presenter = new BlacklistPresenter();
        presenter.init(this);
        requestArgsMap.clear();
        requestArgsMap.put("pageNo",pageNo);
        requestArgsMap.put("pageSize",pageSize);
        requestArgsMap.put("orderBy","add_time");
        requestArgsMap.put("order","desc");
        presenter.request(requestArgsMap);
        // Registered after the first request is sent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }
    @OnClick({R.id.tv_refund_project_title})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_refund_project_title:
                // Opens the contact picker with null as the second argument; the selection returns
                // through refurbishSelectRecords.
                SelectContactsUserActivity.start(mContext,null);
                break;
                default: break;
        }
    }
    @Override
    public void showContacts(BlackListEntity.ObjBean objBean) {
        List<BlackListEntity.ObjBean.PageVOBean.RecordsBean> blackUserList = objBean.getPageVO().getRecords();
        // An empty page leaves the current list and views untouched; a non-empty page replaces the
        // list entirely.
        if (!CollectionUtil.isEmpty(blackUserList)){
            blackListEntities.clear();
            for (BlackListEntity.ObjBean.PageVOBean.RecordsBean recordsBeanItem:blackUserList) {
                // Null records are skipped, so the list can hold fewer items than the page.
                if (recordsBeanItem != null) {
                    BlackListAdapter.BlackListEntity blackListEntity = new BlackListAdapter.BlackListEntity();
                    blackListEntity.setId(String.valueOf(recordsBeanItem.getFriendId()));
                    blackListEntity.setName(recordsBeanItem.getNickname());
                    blackListEntity.setHeadImg(recordsBeanItem.getHeadImg());
                    blackListEntity.setNotes(recordsBeanItem.getNotes());
                    blackListEntities.add(blackListEntity);
                }
            }
            blackListAdapter.notifyDataSetChanged();
            // Clears the response's own list after copying; the adapter holds new entries built
            // from these records.
            blackUserList.clear();
            isVisibleBlackListView();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refurbishSelectRecords(EventBusEntity.SelectRecordsBean selectRecordsBean){
        // Works on a copy of the event's map, and the same copy goes to the presenter, so the
        // request and the later success callback see the same entries.
        final Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectRecordsMap = new HashMap<>(selectRecordsBean.selectRecordsMap);
        if (!CollectionUtil.isEmpty(selectRecordsMap)){
            ContactsInfoEntity.ObjBean.RecordsBean recordsBean;
            // The array is sized to the map, so three picked contacts give a three-element array
            // filled in the map's iteration order.
            Long[] members = new Long[selectRecordsMap.size()];
            int memberIndex = 0;
            for (Map.Entry<Integer, ContactsInfoEntity.ObjBean.RecordsBean> entry : selectRecordsMap.entrySet()) {
                recordsBean = entry.getValue();
                members[memberIndex] = Long.valueOf(recordsBean.getFriendId());
                memberIndex++;
            }
            requestArgsMap.clear();
            requestArgsMap.put("members",members);
            presenter.addInBlackLists(selectRecordsMap,requestArgsMap);
        }
    }
    @Override
    public void addBinBlackSucess(Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectRecordsMap) {
        ContactsInfoEntity.ObjBean.RecordsBean recordsBean;
        BlackListAdapter.BlackListEntity blackItemEntiy;
        for (Map.Entry<Integer, ContactsInfoEntity.ObjBean.RecordsBean> entry : selectRecordsMap.entrySet()) {
            recordsBean = entry.getValue();
            blackItemEntiy = new BlackListAdapter.BlackListEntity();
            blackItemEntiy.setId(String.valueOf(recordsBean.getFriendId()));
            blackItemEntiy.setHeadImg(recordsBean.getHeadImg());
            blackItemEntiy.setName(recordsBean.getNickname());
            blackItemEntiy.setNotes(recordsBean.getNotes());
            blackListEntities.add(blackItemEntiy);
        }
        isVisibleBlackListView();
        blackListAdapter.notifyDataSetChanged();
        blackListAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void refurbishContacts(String id) {
        if (TextUtils.isEmpty(id)){
            return;
        }
        // Removes only the first entry with that id and stops at once, because continuing a
        // for-each loop after remove would throw ConcurrentModificationException on the next step.
        for (BlackListAdapter.BlackListEntity blackListEntity:blackListEntities) {
            if (id.equals(blackListEntity.getId())){
                blackListEntities.remove(blackListEntity);
                break;
            }
        }
        // The adapter is notified inside isVisibleBlackListView only when the list is not empty;
        // when it becomes empty, the list view is hidden instead.
        isVisibleBlackListView();
    }
    public void isVisibleBlackListView(){
        if (CollectionUtil.isEmpty(blackListEntities)){
            blackListMemberLiv.setVisibility(View.GONE);
            noFindContactsTv.setVisibility(View.VISIBLE);
        }else {
            // Each visibility is set only when it differs from the wanted state.
            if (blackListMemberLiv.getVisibility() != View.VISIBLE){
                blackListMemberLiv.setVisibility(View.VISIBLE);
            }
            if (noFindContactsTv.getVisibility() == View.VISIBLE){
                noFindContactsTv.setVisibility(View.GONE);
            }
            blackListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus no longer delivers events to this finished activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null){
            presenter.detachView();
            presenter = null;
        }
        // The list is cleared and dropped after super.onDestroy, together with the adapter
        // reference.
        if (blackListEntities != null){
            blackListEntities.clear();
            blackListEntities = null;
        }
        if (blackListAdapter != null){
            blackListAdapter = null;
        }
    }

}

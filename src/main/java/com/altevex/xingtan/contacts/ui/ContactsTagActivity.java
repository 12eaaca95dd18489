/*
 * Lists the user's contact tags and lets them be opened for editing, created, deleted, or left for
 * the blacklist page. showContactsTag rebuilds the adapter's rows and switches between the list
 * and the empty-state text. A confirmed delete goes to the presenter, and refurbishTag(String)
 * removes that one entry locally. A RefurbishTagBean event reloads everything, and destroying the
 * page posts a ContractsInfoEntity with status 1.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.adapter.ContactsTagAdapter;
import com.altevex.xingtan.contacts.contract.ContactsTagContract;
import com.altevex.xingtan.contacts.entity.ContactsTagEntity;
import com.altevex.xingtan.contacts.presenter.ContactsTagPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 标签页面
 */
public class ContactsTagActivity extends BaseActivity implements ContactsTagContract.View, View.OnClickListener {
    @BindView(R.id.contacts_tag_list_liv)
    ListView contactsTagListLiv;
    @BindView(R.id.no_find_tag_tv)
    TextView noFindTagTv;
    private ContactsTagContract.Presenter presenter;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;

    public static final void start(Context context) {
        Intent intent = new Intent(context, ContactsTagActivity.class);
        context.startActivity(intent);
    }

    /* * 返回布局的资源 ID */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contacts_tag;
    }


    ContactsTagAdapter lableAdapter;
    /**
     * Adapter rows converted from the loaded tag entries; the item-click listener also reads them
     * by position.
     */
    List<ContactsTagAdapter.ContactsTagEntity> userLabelsBeans = new ArrayList<>(3);

    /*  初始化View */
    @Override
    protected void initView() {
        setToolbarTitle("标签");
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("新建标签");

        lableAdapter = new ContactsTagAdapter(this, userLabelsBeans);
        // Deleting needs confirmation: only the positive button sends the request, and the
        // negative button does nothing more.
        lableAdapter.setCallback(new ContactsTagAdapter.CallBack() {
            @Override
            public void delete(String id) {
                new AlertDialog(mContext).builder().setTitle("确定要删除标签?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestArgsMap.clear();
                                // requestArgsMap is inherited and shared with refurbishTag, so it
                                // is cleared before the tag id is added.
                                requestArgsMap.put("tagId", id);
                                presenter.deleteLabel(id, requestArgsMap);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

            }
        });
        contactsTagListLiv.setAdapter(lableAdapter);
    }

    /*  初始化数据 */
    @Override
    protected void initData() {
        presenter = new ContactsTagPresenter<>();
        presenter.init(this);
        // Loads the tags before registering, so a non-sticky RefurbishTagBean posted before
        // registration is not received.
        refurbishTag();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        contactsTagListLiv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty check guards get(position). The tag opens in edit mode (status 2) with
                // its id.
                if (!CollectionUtil.isEmpty(userLabelsBeans)) {
                    ContactsTagAdapter.ContactsTagEntity contactsTagEntity = userLabelsBeans.get(position);
                    ContactsNewTagActivity.start(mContext, contactsTagEntity.getId(), 2);
                }
            }
        });
    }

    /**
     * Reloads all tags with an empty argument map. RefurbishTagBean events run it too.
     */
    public void refurbishTag() {
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
    }

    @OnClick({R.id.tv_refund_project_title, R.id.blacklist_list_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refund_project_title:
                // An empty id with status 1 opens the editor in create mode.
                ContactsNewTagActivity.start(mContext, "", 1);
                break;
            case R.id.blacklist_list_tv:
                BlacklistActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void refurbishTag(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (ContactsTagAdapter.ContactsTagEntity userLabelBean : userLabelsBeans) {
                if (id.equals(userLabelBean.getId())) {
                    userLabelsBeans.remove(userLabelBean);
                    break;
                }
            }
            lableAdapter.notifyDataSetChanged();
            // The last tag gone shows the "no tag" text, as a reload does.
            if (CollectionUtil.isEmpty(userLabelsBeans)) {
                contactsTagListLiv.setVisibility(View.GONE);
                noFindTagTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns tagId and num into strings; for example, tagId 15 with num 3 gives id "15" and count
     * "3". Null entries are skipped, and if none remain the list is hidden and the empty text
     * shown. A null objBean leaves the page as it was.
     */
    @Override
    public void showContactsTag(ContactsTagEntity.ObjBean objBean) {
        if (objBean != null) {
            List<ContactsTagEntity.ObjBean.UserLabelsBean> userLabels = objBean.getUserLabels();
            contactsTagListLiv.setVisibility(View.VISIBLE);
            noFindTagTv.setVisibility(View.GONE);
            userLabelsBeans.clear();
            for (ContactsTagEntity.ObjBean.UserLabelsBean userLabelBean : userLabels) {
                if (userLabelBean != null) {
                    ContactsTagAdapter.ContactsTagEntity contactsTagEntity = new ContactsTagAdapter.ContactsTagEntity();
                    contactsTagEntity.setId(String.valueOf(userLabelBean.getTagId()));
                    contactsTagEntity.setName(userLabelBean.getName());
                    contactsTagEntity.setCount(String.valueOf(userLabelBean.getNum()));
                    userLabelsBeans.add(contactsTagEntity);
                }
            }
            if (!CollectionUtil.isEmpty(userLabelsBeans)) {
                contactsTagListLiv.setVisibility(View.VISIBLE);
                noFindTagTv.setVisibility(View.GONE);
                lableAdapter.notifyDataSetChanged();

            } else {
                contactsTagListLiv.setVisibility(View.GONE);
                noFindTagTv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallPaySucess(EventBusEntity.RefurbishTagBean event) {
        refurbishTag();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy posts status 1 to ContractsInfoEntity subscribers, before this page
        // unregisters.
        EventBusEntity.ContractsInfoEntity contractsInfoEntity = new EventBusEntity.ContractsInfoEntity();
        contractsInfoEntity.status = 1;
        EventBus.getDefault().post(contractsInfoEntity);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (userLabelsBeans != null) {
            userLabelsBeans.clear();
            userLabelsBeans = null;
        }
        if (lableAdapter != null) {
            lableAdapter = null;
        }
    }
}

package com.altevex.xingtan.main.presenter;

import android.simple.toolbox.widget.CornerImageView;
import android.text.TextUtils;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.entity.FindUserEntity;
import com.altevex.xingtan.contacts.ui.SubmitFriendsAskActivity;
import com.altevex.xingtan.main.contract.ContactsInfoContract;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.model.ContactsInfoModel;
import com.altevex.xingtan.main.ui.ContactsInfoFragment;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SPUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 通讯录: 加载好友列表,扫码查找用户,新朋友角标
 */
public class ContactsInfoPresenter<P extends ContactsInfoContract.View> implements ContactsInfoContract.Presenter {

    private P P;
    private ContactsInfoContract.Model model;

    @Override
    public void init(ContactsInfoContract.View view) {
        this.P = (P) view;
        this.model = new ContactsInfoModel();
    }

    @Override
    public void loadContactsInfo(Map<String, Object> requestArgsMap) {
        model.loadContactsInfo(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                // 页面已销毁
                if (P == null) {
                    return;
                }
                String message = result.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(message, 500);
                    return;
                }
                ContactsInfoEntity contactsInfoEntity = FastJsonUtil.fromBean(message, ContactsInfoEntity.class);
                if (OtherUtil.checkRequestStatus(contactsInfoEntity)) {
                    List<ContactsInfoEntity.ObjBean.RecordsBean> records = contactsInfoEntity.getObj() == null
                            ? null : contactsInfoEntity.getObj().getRecords();
                    ContactsInfoFragment contactsInfoFragment = (ContactsInfoFragment) P.getFragment();
                    if (contactsInfoFragment.contactsInfoList == null) {
                        return;
                    }
                    // 好友列表原地刷新,再由页面转换成按拼音排序的列表
                    contactsInfoFragment.contactsInfoList.clear();
                    if (!CollectionUtil.isEmpty(records)) {
                        contactsInfoFragment.contactsInfoList.addAll(records);
                    }
                    P.visibleView(records);
                    P.showContactsInfo();
                } else {
                    ToastUtil.showCentertoast(contactsInfoEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void searchContactsInfo(Map<String, Object> requestArgsMap) {
        P.getFragment().showLoading();
        model.searchContactsInfo(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                if (P == null) {
                    return;
                }
                P.getFragment().hideLoading();
                String message = result.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(message, 500);
                    return;
                }
                FindUserEntity findUserEntity = FastJsonUtil.fromBean(message, FindUserEntity.class);
                if (OtherUtil.checkRequestStatus(findUserEntity)) {
                    if (findUserEntity.getObj() == null) {
                        ToastUtil.showCentertoast("查无此人");
                    } else if (1 == findUserEntity.getObj().getIsFriend()) {
                        // 1 已经是好友
                        ToastUtil.showCentertoast("好友已在通讯录");
                    } else {
                        // 发送好友验证
                        SubmitFriendsAskActivity.start(findUserEntity.getObj(), P.getFragment().getActivity());
                    }
                } else {
                    ToastUtil.showCentertoast(findUserEntity.getMsg());
                }
            }
        });
    }

    /**
     * 新朋友(好友申请)的数量,没有时为""
     */
    @Override
    public String getNewFriendText() {
        String addFriendCountText = SPUtil.readString(ContactsInfoFragment.ADD_FRIEND_COUNT_KEY);
        if (TextUtils.isEmpty(addFriendCountText)) {
            return "";
        }
        EventBusEntity.AddFriendBean addFriendBean = FastJsonUtil.fromBean(addFriendCountText, EventBusEntity.AddFriendBean.class);
        if (addFriendBean == null || addFriendBean.count <= 0) {
            return "";
        }
        return String.valueOf(addFriendBean.count);
    }

    /**
     * 新朋友角标
     *
     * @param appendFriendIv 新朋友图标
     * @param visible        true: 清除角标(已查看新朋友); false: 有新朋友时显示数量
     */
    @Override
    public void isVisibleappendFriendIv(CornerImageView appendFriendIv, boolean visible) {
        if (appendFriendIv == null) {
            return;
        }
        if (visible) {
            appendFriendIv.setCornerText("");
        } else {
            appendFriendIv.setCornerText(getNewFriendText());
        }
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
        P = null;
    }
}

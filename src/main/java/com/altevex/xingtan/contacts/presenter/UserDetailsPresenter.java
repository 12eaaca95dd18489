/*
 * Drives a contact's detail screen, where a popup menu offers deleting the friend or blacklisting
 * them, each behind a confirm dialog. Both actions send the friend id from the view through the
 * model. One request map is reused for both calls and cleared before each, so only the latest
 * friendId is present. A server reply is parsed as BaseEntity and success closes the activity,
 * while deletion also needs a RongIM blacklist call to succeed. init must run before any action
 * because it sets the view and the model.
 */
package com.altevex.xingtan.contacts.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.UserDetailsContract;
import com.altevex.xingtan.contacts.model.UserDetailsModel;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.AlertDialog;
import com.altevex.xingtan.view.popwindow.PopupWindowList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailsPresenter<P extends UserDetailsContract.View> implements UserDetailsContract.Presenter{
    /**
     * Set by init; every action reads the friend id and the activity from it.
     */
    private P P;
    private Map<String, Object> requestArgsMap;
    private UserDetailsContract.Model model;
    /**
     * Built once in the static block and shared by all instances; menu positions map to these
     * labels in order.
     */
    private static final List<String> dataList;
    private PopupWindowList mPopupWindowList;

    /**
     * Capacity one matches the single friendId entry that each request puts in.
     */
    public UserDetailsPresenter(){
        requestArgsMap = new HashMap<>(1);
    }
    static{
        dataList=initDataList();
    }
    @Override
    public void init(BaseView baseView) {
        this.P = (P)baseView;
        model = new UserDetailsModel();
    }

    /**
     * Left empty; this presenter sends its requests only through addInBlackList and deleteFriend.
     */
    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    @Override
    public void addInBlackList() {
        requestArgsMap.clear();
        requestArgsMap.put("friendId",P.getFriendId());
        P.getActivity().showLoading();
        model.addInBlackList(requestArgsMap,new BaseIRequestCallback(){
            @Override
            public void onSuccessful(NetworkOKResult networkOKResult) {
                P.getActivity().hideLoading();
                String message = networkOKResult.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                // A body that does not parse is routed to onNetworkError with code 500.
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                // Both outcomes show the server msg; only success finishes the activity.
                if (OtherUtil.checkRequestStatus(baseEntity)){
                    ToastUtil.showCentertoast(baseEntity.getMsg());

                    P.getActivity().finish();
                }else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });

    }

    @Override
    public void showPopWindows(View view) {
        // The popup is created once, on the first call, from the anchor's context and then reused;
        // the anchor, items and listener are set again on each call.
        if (mPopupWindowList == null) {
            mPopupWindowList = new PopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() { //各条目的点击实现
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label at the clicked position picks the action; a label matching neither one
                // only closes the popup.
                String itemText = dataList.get(position);
                if ("删除".equals(itemText)){
                    showOperationDialog("确定要删除吗",new BaseIRequestCallback(){
                        @Override
                        public void onSuccessful(NetworkOKResult networkOKResult) {
                            // The id passed on to RongIM is the friend id with a fixed "xingtan-"
                            // prefix; the server request itself uses the plain id from the view.
                            deleteFriend("xingtan-"+ P.getFriendId());
                        }
                    });
                }else if ("加入黑名单".equals(itemText)){
                    showOperationDialog("确定要加入黑名单吗",new BaseIRequestCallback(){
                        @Override
                        public void onSuccessful(NetworkOKResult networkOKResult) {
                            addInBlackList();
                        }
                    });
                }
                // Runs for every item, so the popup closes while the confirm dialog is still open.
                mPopupWindowList.hide();
            }
        });

        mPopupWindowList.show();
    }

    /**
     * The callback is used only as a hook run on confirm: onSuccessful gets a null result, so
     * callbacks passed here must not read it. Cancel runs an empty listener.
     */
    public void showOperationDialog(String titleText,BaseIRequestCallback callback){
        AlertDialog alertDialog = new AlertDialog(P.getActivity()).builder().setTitle(titleText).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSuccessful(null);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.show();
    }
    /**
     * The order sets the menu positions: 0 deletes and 1 blacklists.
     */
    private static final List<String> initDataList(){
        List<String> operationList = new ArrayList<>(2);
        operationList.add("删除");
        operationList.add("加入黑名单");
        return operationList;
    }

    @Override
    public void deleteFriend(String friendId) {
        requestArgsMap.clear();
        // The friendId parameter is not used here; the request body takes the plain id from the
        // view.
        requestArgsMap.put("friendId",P.getFriendId());
        P.getActivity().showLoading();
        model.deleteFriend(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult networkOKResult) {
                P.getActivity().hideLoading();
                String message = networkOKResult.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (baseEntity == null) {
                    onNetworkError(message, 500);
                    return;
                }
                if (OtherUtil.checkRequestStatus(baseEntity)){
                    // The RongIM step runs only after the server reports success. The screen
                    // closes only when that step succeeds too. On its error its message is shown
                    // and the loading indicator stays hidden.
                    RongIM.getInstance().addToBlacklist(friendId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showCentertoast("删除成功");

                            P.getActivity().finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtil.showCentertoast(errorCode.getMessage());
                        }
                    });
                }else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
        if (mPopupWindowList != null){
            mPopupWindowList.hide();
            mPopupWindowList = null;
        }
        if (!CollectionUtil.isEmpty(requestArgsMap)){
            requestArgsMap.clear();
            requestArgsMap = null;
        }
    }
}

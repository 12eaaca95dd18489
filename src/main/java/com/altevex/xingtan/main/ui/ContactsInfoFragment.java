/*
 * Shows the user's contacts sorted by pinyin, with a letter sidebar to jump through them, a list
 * header that has a new-friend badge and a tags entry, and a QR scan that looks up another user.
 * loadContactsInfo asks the presenter for contacts, and showContactsInfo turns contactsInfoList
 * into userContactsInfoList, sorts it and refreshes the adapter that shares that list. The
 * presenter is created in initView and must exist before loadContactsInfo runs. EventBus is
 * registered in initData and unregistered in onDestroy; a status-1 event reloads contacts. A scan
 * needs camera permission on newer Android versions, so it may first pass through
 * onRequestPermissionsResult before its result reaches onActivityResult.
 */
package com.altevex.xingtan.main.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.simple.toolbox.widget.CornerImageView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.CaptureActivity;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.contacts.ui.AddFriendsActivity;
import com.altevex.xingtan.contacts.ui.ContactsTagActivity;
import com.altevex.xingtan.contacts.ui.NewFriendsActivity;
import com.altevex.xingtan.main.adapter.ContactsInfoAdapter;
import com.altevex.xingtan.main.contract.ContactsInfoContract;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.main.presenter.ContactsInfoPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.PinyinComparatorUtil;
import com.altevex.xingtan.utils.SPUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.bar.SideBar;
import com.altevex.xingtan.view.listview.ParallaxListView;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsInfoFragment extends BaseFragment implements ContactsInfoContract.View, SideBar.OnTouchingLetterChangedListener, View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.contacts_info_liv)
    ParallaxListView contactsInfoLiv;
    @BindView(R.id.contacts_info_sbar)
    SideBar sidebar;
    @BindView(R.id.select_dialog_tv)
    TextView selectDialogTv;
    @BindView(R.id.scan_qrcode_ib)
    ImageButton scanQrcodeIb;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.contacts_info_content_rlt)
    RelativeLayout infoContentRlt;
    @BindView(R.id.no_find_contacts_info_tv)
    TextView noFindContactsInfoTv;

    CornerImageView appendFriendIv;
    private ContactsInfoContract.Presenter presenter = null;
    private ContactsInfoAdapter contactsInfoAdapter;
    /**
     * Records converted by showContactsInfo; this class only reads it there and clears it in
     * onDestroy.
     */
    public ArrayList<ContactsInfoEntity.ObjBean.RecordsBean> contactsInfoList = new ArrayList<>(10);
    /**
     * This list is the same instance given to the adapter in initData, so it is refilled in place
     * rather than replaced.
     */
    private List<UserContactsInfoEntity> userContactsInfoList = new ArrayList<>();
    View contactsHeadView;
    /**
     * Matches the single header view added to the list in initView.
     */
    private final int headIndex = 1;
    /**
     * REQUEST_CODE tags the scanner's activity result, and CAMERA_OK tags the camera permission
     * request.
     */
    public final static int REQUEST_CODE = 2;
    public final static int CAMERA_OK = 1;
    private String newFriendText = "";
    public static final String ADD_FRIEND_COUNT_KEY = "add_friend_count";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contacts_info;
    }

    @Override
    public BaseFragment getFragment() {
        return ContactsInfoFragment.this;
    }

    public void loadContactsInfo() {
        // requestArgsMap is pointed at the map held in Constant.RequestArgs and cleared, so the
        // request carries only these four keys; that map object is reused, so anything else
        // holding it sees these changes.
        requestArgsMap = Constant.RequestArgs.REQUEST_ARGS_MAP;
        requestArgsMap.clear();
        requestArgsMap.put("pageNo", Constant.ApplicationVariable.PAGE_NO);
        requestArgsMap.put("pageSize", Constant.ApplicationVariable.PAGE_SIZE);
        requestArgsMap.put("orderBy", "add_time");
        requestArgsMap.put("order", "desc");
        presenter.loadContactsInfo(requestArgsMap);
    }


    @Override
    protected void initView() {
        presenter = new ContactsInfoPresenter<>();
        presenter.init(this);
        sidebar.setTextView(selectDialogTv);
        scanQrcodeIb.setVisibility(View.VISIBLE);
        // Inflated with no parent and added as a list header; on older ListView versions headers
        // must be added before setAdapter.
        contactsHeadView = View.inflate(getActivity(), R.layout.view_contacts_head, null);
        appendFriendIv = (CornerImageView) contactsHeadView.findViewById(R.id.append_friend_iv);
        contactsInfoLiv.setOverScrollMode(ParallaxListView.OVER_SCROLL_NEVER);
        contactsInfoLiv.addHeaderView(contactsHeadView);
        // The parallax view is set after the first layout, when the header has a size; the
        // listener then removes itself so this runs once.
        contactsHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contactsInfoLiv.setParallaxView(contactsHeadView);
                contactsHeadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
//获取新朋友数量
        newFriendText = presenter.getNewFriendText();
        // Shows the new-friend count from the presenter as the badge text.
        appendFriendIv.setCornerText(newFriendText);
        presenter.isVisibleappendFriendIv(appendFriendIv, false);
    }

    @Override
    protected void initData() {
        loadContactsInfo();
        // Prepares the ZXing library with this activity before any scan is opened.
        ZXingLibrary.initDisplayOpinion(getActivity());
        SPUtil.readString(ADD_FRIEND_COUNT_KEY);
        // The adapter gets userContactsInfoList itself, so later changes to that list show after
        // notifyDataSetChanged.
        contactsInfoAdapter = new ContactsInfoAdapter(getActivity(), userContactsInfoList);
        contactsInfoLiv.setAdapter(contactsInfoAdapter);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        sidebar.setOnTouchingLetterChangedListener(this);
        // Touching the search box opens the add-friends screen instead of searching here; see
        // onTouch.
        searchEdit.setOnTouchListener(this);
        contactsHeadView.findViewById(R.id.append_friend_lay).setOnClickListener(this);
        contactsHeadView.findViewById(R.id.user_tag_lay).setOnClickListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (contactsInfoAdapter != null) {
            // Uses the first character of the letter, so s must not be empty; a position of -1
            // means no contact under that letter, and the list stays where it is.
            int position = contactsInfoAdapter.getPositionForSelection(s.charAt(0));
            if (position != -1) {
                contactsInfoLiv.setSelection(position);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Contacts reload every time the fragment is shown.
            loadContactsInfo();
        }
        //获取新朋友数量
        newFriendText = presenter.getNewFriendText();
        // The badge is updated only for non-empty text, so an empty result leaves the old badge in
        // place.
        if (!TextUtils.isEmpty(newFriendText)) {
            presenter.isVisibleappendFriendIv(appendFriendIv, false);
            appendFriendIv.setCornerText(newFriendText);
        }

    }

    /**
     * Only the scan button is bound here; append_friend_lay and user_tag_lay reach onClick through
     * the listeners set in initListener.
     */
    @OnClick({R.id.scan_qrcode_ib})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.append_friend_lay:
                //清除角标
                SPUtil.delete(ADD_FRIEND_COUNT_KEY);
                presenter.isVisibleappendFriendIv(appendFriendIv, true);
                NewFriendsActivity.start(getActivity());
                break;
            case R.id.scan_qrcode_ib:
                //添加二维码
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_OK); //自定义的code
                    } else {
                        openQrCode();
                    }
                } else {
                    openQrCode();
                }
                break;
            case R.id.user_tag_lay:
                ContactsTagActivity.start(getActivity());
                break;
        }

    }

    void openQrCode() {
        //跳转到拍照界面扫描
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The scan result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showContactsInfo() {
        // Cleared and refilled in place because the adapter holds this list.
        userContactsInfoList.clear();
        userContactsInfoList.addAll(OtherUtil.getUserContactsInfoList(contactsInfoList));
        // Sorted with PinyinComparatorUtil before notifying, so the adapter shows the new order.
        Collections.sort(userContactsInfoList, new PinyinComparatorUtil());
        refurbishContacts();
    }

    @Override
    public void visibleView(List list) {
        // Shows the "no contacts found" text only when the list is empty.
        if (CollectionUtil.isEmpty(list)) {
            noFindContactsInfoTv.setVisibility(View.VISIBLE);
        } else {
            noFindContactsInfoTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHeadIndex() {
        return headIndex;
    }


    public void refurbishContacts() {
        contactsInfoAdapter.notifyDataSetChanged();
    }


    ///////////////////////////////////////////////////////////////////////////
    // eventbus
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationContactsInfo(EventBusEntity.ContractsInfoEntity cInfoEntity) {
        // Only status 1 reloads contacts; any other status is ignored.
        switch (cInfoEntity.status) {
            case 1:
                loadContactsInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.search_edit:
                // The static flag allows at most one launch from touches until something sets it
                // back; returning false lets the EditText still handle the touch.
                if (AddFriendsActivity.isStartFlag) {
                    AddFriendsActivity.start(getActivity());
                    AddFriendsActivity.isStartFlag = false;
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries the decoded text and 2 means decoding failed; any
                    // other type is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.showCentertoast("非法二维码");
                        } else {
                            //获取用户数据
                            MemberEntity memberEntity = AccountManager.getUserInfo();
                            //是自身不添加自身
                            if (result.equalsIgnoreCase(memberEntity.getObj().getMobile()) || result.equalsIgnoreCase(memberEntity.getObj().getUserId() + "")) {
                                ToastUtil.showCentertoast("二维码是你本人");
                            } else {
                                // Reuses the map set by loadContactsInfo; clearing it drops the
                                // paging keys, so the search carries only identity.
                                requestArgsMap.clear();
                                requestArgsMap.put("identity", result);
                                presenter.searchContactsInfo(requestArgsMap);
                            }

                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtil.showCentertoast("解析二维码失败");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // grantResults is empty when the request is cancelled, which also leads to the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openQrCode();
                } else {
                    ToastUtil.showCentertoast("请手动打开相机权限");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        // Both lists are cleared and set to null, and the adapter reference is dropped.
        if (contactsInfoList != null) {
            contactsInfoList.clear();
            contactsInfoList = null;
        }
        if (userContactsInfoList != null) {
            userContactsInfoList.clear();
            userContactsInfoList = null;
        }
        if (contactsInfoAdapter != null) {
            contactsInfoAdapter = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

    }


}

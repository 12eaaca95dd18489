/*
 * Lists new-friend entries supplied by the presenter and filters them locally by nickname as the
 * user types. The presenter holds two lists: a cache of every entry, and the displayed list that
 * its adapter shows. A non-empty search text posts a delayed message to a main-thread handler,
 * which copies the matching cache entries into the displayed list. Clearing the text copies the
 * whole cache back. onDestroy posts a contacts-refresh event, detaches the presenter and drops
 * filters that are still pending.
 */
package com.altevex.xingtan.contacts.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.SimpleTextWatcher;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.contract.NewFriendsContract;
import com.altevex.xingtan.contacts.entity.NewFriendsEntity;
import com.altevex.xingtan.contacts.presenter.NewFriendsPresenter;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：添加或查找新朋友
 */

public class NewFriendsActivity extends BaseActivity implements NewFriendsContract.View{

    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTv;
    @BindView(R.id.friends_info_liv)
    ListView friendsInfoLiv;
    @BindView(R.id.search_friends_edit)
    EditText searchFriendsEdit;
    @BindView(R.id.no_find_histroy_tv)
    TextView noFindHistroyTv;

    /**
     * Created in the constructor, so it already exists when initData attaches the view to it.
     */
    private NewFriendsContract.Presenter presenter;

    public static void start(Activity baseActivity){
        Intent intent = new Intent(baseActivity,NewFriendsActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * Assigned in initData; the text watcher posts to it, so it must be set before any text change
     * arrives.
     */
    private Handler inputHanlder = null;
    /**
     * The message code used both to post filter requests and to remove them in onDestroy.
     */
    public static final int INPUT_HANDLER_WATH = 1;
    private ArrayList<ContactsInfoEntity.ObjBean.RecordsBean> contactsInfoList = null;

    public NewFriendsActivity(){
        presenter = new NewFriendsPresenter<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_append_friend;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新的朋友");
        friendsInfoLiv.setSelection(130);
    }

    @Override
    protected void initData() {
        presenter.init(this);
        // The handler is built before the first request so that search input can be filtered as
        // soon as data arrives.
        inputHanlder = initInputHandler();
        getRequestFriends();
    }

    @Override
    protected void initListener() {

        searchFriendsEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // With an empty query, the full cache is restored at once with no delay, and the
                // adapter is told to redraw.
                if(TextUtils.isEmpty(inputText)){
                    presenter.getUserRelationVOList().clear();
                    presenter.getUserRelationVOList().addAll(presenter.getCacheUserRelationVOList());
                    presenter.getNewFriendsAdapter().notifyDataSetChanged();
                    presenter.getNewFriendsAdapter().notifyDataSetInvalidated();
                }else {
                    // Filtering is scheduled only when the cache has entries; otherwise typing
                    // leaves the displayed list as it is. Each keystroke queues its own message
                    // 500 ms later, and earlier messages are not removed. Typing "a" and then "ab"
                    // therefore runs both filters in order, and the "ab" result is left on screen.
                    if(!CollectionUtil.isEmpty(presenter.getCacheUserRelationVOList())){
                        Message msg = inputHanlder.obtainMessage();
                        msg.what = INPUT_HANDLER_WATH;
                        msg.obj = inputText;
                        inputHanlder.sendMessageDelayed(msg,500);
                    }
                }
            }
        });
    }

    @Override
    public void getRequestFriends() {
        presenter.getRequestFriends();
    }

    @Override
    public ListView getFriendsInfoLiv() {
        return friendsInfoLiv;
    }

    @Override
    public void setShowHistroyTv(List list) {

        // An empty list shows the placeholder text and hides the ListView; any entries reverse
        // this.
        if(CollectionUtil.isEmpty(list)){
            noFindHistroyTv.setVisibility(View.VISIBLE);
            friendsInfoLiv.setVisibility(View.GONE);
        }else {
            noFindHistroyTv.setVisibility(View.GONE);
            friendsInfoLiv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * The handler is bound to the main looper, so the list and adapter changes in handleMessage
     * run on the UI thread.
     */
    public Handler initInputHandler(){
        Handler handler = new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // The query comes from msg.obj, the text captured when the message was posted, not
                // the current EditText contents.
                String inputText = String.valueOf(msg.obj);
                List<NewFriendsEntity.ObjBean.UserRelationVOListBean> userRelationVOList = presenter.getCacheUserRelationVOList();
                List<NewFriendsEntity.ObjBean.UserRelationVOListBean> inputUserRelationVOList = new ArrayList<>(5);
                NewFriendsEntity.ObjBean.UserRelationVOListBean userRelationVOListBean;
                for (int i = 0; i < userRelationVOList.size(); i++){
                    userRelationVOListBean = userRelationVOList.get(i);
                    if(null != userRelationVOListBean) {
                        // The match is a case-sensitive substring test. The query "an" matches
                        // "Dan" and "Annan" but not "ANDY". Null entries and empty nicknames never
                        // match.
                        if (!TextUtils.isEmpty(userRelationVOListBean.getNickname())
                                           && userRelationVOListBean.getNickname().contains(inputText)) {
                            inputUserRelationVOList.add(userRelationVOListBean);
                        }
                    }
                }
                // The list contents are replaced and the adapter notified, even when the count is
                // unchanged; filters queued for later keystrokes still run.
                presenter.getUserRelationVOList().clear();
                presenter.getUserRelationVOList().addAll(inputUserRelationVOList);
                presenter.getNewFriendsAdapter().notifyDataSetChanged();
                presenter.getNewFriendsAdapter().notifyDataSetInvalidated();
            }
        };

        return  handler;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //通知刷新联系人信息
        EventBusEntity.ContractsInfoEntity cInfoEntity = new EventBusEntity.ContractsInfoEntity();
        cInfoEntity.status = 1;
        EventBus.getDefault().post(cInfoEntity);

        if (null != presenter){
            presenter.detachView();
            presenter = null;
        }

        // handleMessage dereferences presenter, which was just set to null, so pending filter
        // messages must be removed before they can run.
        if (inputHanlder != null) {
            inputHanlder.removeMessages(INPUT_HANDLER_WATH);
            inputHanlder = null;
        }

        if(!CollectionUtil.isEmpty(contactsInfoList)){
            contactsInfoList.clear();
            contactsInfoList = null;
        }
    }
}

/*
 * Binds friend-request entries to rows with an avatar, a nickname, an optional message and a
 * status label, and lets the user accept pending requests. A tap on a pending label builds request
 * arguments and passes the adapter, the entry and those arguments to the presenter set through
 * setNewFriendsPresenter. addFriendsSucess takes an entry back after a successful add, marks it
 * with status 1 and refreshes the list, so the row redraws as added.
 */
package com.altevex.xingtan.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.contacts.contract.NewFriendsContract;
import com.altevex.xingtan.contacts.entity.NewFriendsEntity;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：新的好友适配器
 */
public class NewFriendsAdapter extends BaseAdapter {
    private Context context;

    /**
     * Keeps a reference to the adapter because, inside the anonymous click listener, this would
     * refer to the listener and not the adapter.
     */
    private NewFriendsAdapter newFriendsAdapter = this;

    private NewFriendsContract.Presenter presenter;

    private List<NewFriendsEntity.ObjBean.UserRelationVOListBean> userRelationVOList;

    /**
     * datas must hold UserRelationVOListBean objects; the same list is used for lookups by
     * position in initItem.
     */
    public NewFriendsAdapter(Context context, List datas) {
        super(context, datas);
        this.userRelationVOList = datas;
        this.context = context;

    }

    public void setNewFriendsPresenter(NewFriendsContract.Presenter newFriendsPresenter) {
        this.presenter = newFriendsPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_new_friends_item;
    }

    @Override
    public Holder initHolder(View container) {
        NewFriendsHolder newFriendsHolder = new NewFriendsHolder();
        newFriendsHolder.friendsHeadPortraitIv = container.findViewById(R.id.friends_head_portrait_iv);
        newFriendsHolder.friendsNodeTv = container.findViewById(R.id.friends_node_tv);
        newFriendsHolder.friendsRemarksTv = container.findViewById(R.id.friends_remarks_tv);
        newFriendsHolder.addFriendsStatusTv = container.findViewById(R.id.add_friends_status_tv);
        return newFriendsHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        final NewFriendsEntity.ObjBean.UserRelationVOListBean userRelationVOListBean = userRelationVOList.get(position);
        NewFriendsHolder newFriendsHolder = (NewFriendsHolder) holder;
        if (userRelationVOListBean != null) {
            //头像
            String headPortraitUrl = userRelationVOListBean.getHeadImg();
            // A null avatar URL is replaced with "" before it reaches Glide.
            if (TextUtils.isEmpty(headPortraitUrl)) headPortraitUrl = "";
            GlideUtil.loadCircleImage(context, headPortraitUrl, newFriendsHolder.friendsHeadPortraitIv);
            //名称
            newFriendsHolder.friendsNodeTv.setText(OtherUtil.repMoblieText(userRelationVOListBean.getNickname()));
            //备注
            String remarkMsgStr = userRelationVOListBean.getMessage();
            // An empty message hides the remark view. A non-empty one shows it with the text.
            if (TextUtils.isEmpty(remarkMsgStr)) {
                newFriendsHolder.friendsRemarksTv.setVisibility(View.GONE);
            } else {
                newFriendsHolder.friendsRemarksTv.setVisibility(View.VISIBLE);
                newFriendsHolder.friendsRemarksTv.setText(remarkMsgStr);
            }

            /**
             * 状态 1已添加,3待添加
             */
            int friendsStatus = userRelationVOListBean.getStatus();
            // Status 1 means added and 3 means pending. Any other value shows an empty label, as
            // the layout has it. Only pending rows get a click listener; a recycled row drops its
            // old one.
            newFriendsHolder.addFriendsStatusTv.setOnClickListener(null);
            if (friendsStatus == 1) {
                newFriendsHolder.addFriendsStatusTv.setTextColor(UIUtil.getColor(R.color.white));
                newFriendsHolder.addFriendsStatusTv.setText("已添加");
                newFriendsHolder.addFriendsStatusTv.setBackgroundResource(R.drawable.bak_gray_border);
            } else if (friendsStatus == 3) {
                newFriendsHolder.addFriendsStatusTv.setTextColor(UIUtil.getColor(R.color.white));
                newFriendsHolder.addFriendsStatusTv.setText("待添加");
                newFriendsHolder.addFriendsStatusTv.setBackgroundResource(R.drawable.bak_green_border);

                newFriendsHolder.addFriendsStatusTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The friend id is read at tap time from the captured entry. An empty id
                        // shows a notice and sends nothing.
                        String friendsId = userRelationVOListBean.getFriendId();
                        if (TextUtils.isEmpty(friendsId)) {
                            ToastUtil.showCentertoast("好友账号为空");
                        } else {
                            // The map is sized for its two entries, and operate is sent as the
                            // string "1", not as a number.
                            Map<String, Object> requestArgsMap = new HashMap<>(2);
                            requestArgsMap.put("friendId", friendsId);
                            requestArgsMap.put("operate", "1");
                            // The presenter must be set before any tap, because it is called
                            // without a null check. The adapter and the bound entry go along with
                            // the arguments, so the handler can update this row, as
                            // addFriendsSucess does.
                            presenter.operationAddFriends(newFriendsAdapter, userRelationVOListBean, requestArgsMap);

                        }

                    }
                });
            } else {
                // Background resource 0 clears any border a reused row may still carry from an
                // earlier status; the text colour is left as it was.
                newFriendsHolder.addFriendsStatusTv.setText("");
                newFriendsHolder.addFriendsStatusTv.setBackgroundResource(0);
            }

        }

    }

    /**
     * Its view fields are filled once in initHolder and cast back from Holder in initItem.
     */
    public final class NewFriendsHolder extends Holder {
        ImageView friendsHeadPortraitIv;
        TextView friendsNodeTv;
        TextView friendsRemarksTv;
        TextView addFriendsStatusTv;
    }

    /**
     * The status is changed on the passed object itself. When that object is the entry bound to a
     * row, for example one at status 3, the refresh redraws it as "已添加" with no click listener.
     */
    public void addFriendsSucess(NewFriendsEntity.ObjBean.UserRelationVOListBean operatingVOListBean) {
        operatingVOListBean.setStatus(1);
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }


}

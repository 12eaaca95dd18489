/*
 * Takes an account identity from a text field and hands it to the presenter as the identity
 * request argument, from both the confirm button and the Enter key. Empty input, or input equal to
 * the signed-in user's own mobile number, is stopped with a toast before any request. The
 * presenter is created in the constructor, bound in initData and detached in onDestroy, and it
 * calls back through setPointVisibility and getFriendsAccount. A static flag is set false in
 * initView and back to true in onDestroy.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.contract.AddFriendsContract;
import com.altevex.xingtan.contacts.presenter.AddFriendsPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

public class AddFriendsActivity extends BaseActivity implements View.OnClickListener,
        View.OnKeyListener, AddFriendsContract.View {

    private AddFriendsContract.Presenter presenter;
    @BindView(R.id.search_no_find_tv)
    TextView searchNotFindTv;
    @BindView(R.id.search_friends_edit)
    EditText searchFriendsEdit;
    /**
     * Static, so every instance shares it and it lasts as long as the process.
     */
    public static boolean isStartFlag = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        context.startActivity(intent);
    }

    public AddFriendsActivity() {
        presenter = new AddFriendsPresenter();
    }

    @Override
    protected void initView() {
        if (isStartFlag) {
            isStartFlag = false;
        }
    }

    @Override
    protected void initData() {
        presenter.init(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_add_friends;
    }

    @Override
    protected void initListener() {
        searchFriendsEdit.setOnKeyListener(this);
    }

    @OnClick({R.id.add_friends_clt, R.id.finish_tv, R.id.confirm_tv})
    @Override
    public void onClick(View view) {
        String inputText = null;
        switch (view.getId()) {
            case R.id.add_friends_clt:
                SoftInputUtil.hideSoftInput(this);
                break;
            case R.id.finish_tv:
                SoftInputUtil.hideSoftInput(this);
                finish();
                break;
            case R.id.confirm_tv:
                SoftInputUtil.hideSoftInput(this);
                // Every branch hides the soft keyboard first; only confirm reads and submits the
                // text.
                inputText = trimEditText(searchFriendsEdit);
                addFriends(inputText);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean keySearchFlag = false;
        String inputText = null;
        // Only the key-down of Enter is handled, so the matching key-up does not submit a second
        // time; other keys return false and keep the field's normal handling.
        if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            inputText = trimEditText(searchFriendsEdit);
            keySearchFlag = addFriends(inputText);
        }
        return keySearchFlag;
    }

    /**
     * Returns true in every case, so onKey reports Enter as consumed even when the input was
     * rejected.
     */
    private boolean addFriends(String inputText) {
        if (!TextUtils.isEmpty(inputText)) {
            if (TextUtils.equals(inputText, AccountManager.getUserInfo().getObj().getMobile())) {
                ToastUtil.showCentertoast("手机号与本人相同");
            } else {
                // The shared map is cleared so no key left from an earlier request is sent again.
                requestArgsMap.clear();
                requestArgsMap.put("identity", inputText);
                presenter.request(inputText,requestArgsMap);
            }
        } else {
            ToastUtil.showCentertoast("请输入内容");
        }
        return true;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void setPointVisibility(String visibilityText, int viewFlag) {
        // An empty text keeps the previous message and changes only the visibility; viewFlag goes
        // straight to setVisibility, so it takes View constants such as View.GONE.
        if (!TextUtils.isEmpty(visibilityText)) {
            searchNotFindTv.setText(visibilityText);
        }
        searchNotFindTv.setVisibility(viewFlag);
    }

    @Override
    public String getFriendsAccount() {
        return trimEditText(searchFriendsEdit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting lets the next instance's initView see true again.
        if (!isStartFlag) {
            isStartFlag = true;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}

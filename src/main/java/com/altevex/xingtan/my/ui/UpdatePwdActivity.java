/*
 * Changes the account password. start opens the screen, initView creates and attaches the
 * presenter, and the submit tap reads both password fields. Each must pass RegexUtil.isPwd, or a
 * toast appears and nothing is sent. Valid input goes into requestArgsMap as old and new password,
 * and presenter.request sends it. onDestroy detaches the presenter.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.UpdatePwdContract;
import com.altevex.xingtan.my.presenter.UpdatePwdPresenter;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 * The single submit button drives the whole flow; the presenter handles the request and its reply.
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener, UpdatePwdContract.View {
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;

    private UpdatePwdContract.Presenter presenter;


    public static void start(Context context){
        Intent intent=new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting_update_pwd;
    }

    @Override
    protected void initView() {
        setToolbarTitle("修改密码");
        presenter=new UpdatePwdPresenter<>();
        presenter.init(this);
    }

    @Override
    @OnClick({R.id.submit_bt})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_bt:
                String oldPwdText = trimEditText(oldPwdEdit);
                // The old password is checked first, so if both are malformed only one pwd_error
                // toast appears.
                if (!RegexUtil.isPwd(oldPwdText)){
                    ToastUtil.showCentertoast(R.string.pwd_error);
                    break;
                }

                String newPwdText = trimEditText(newPwdEdit);
                if (!RegexUtil.isPwd(newPwdText)){
                    ToastUtil.showCentertoast(R.string.pwd_error);
                    break;
                }


                // The map is cleared so that only oldPassword and newPassword are sent. Nothing
                // here requires the two to differ.
                requestArgsMap.clear();
                requestArgsMap.put("oldPassword",oldPwdText);
                requestArgsMap.put("newPassword",newPwdText);
                presenter.request(requestArgsMap);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the field nulled so that a late reply no longer reaches
        // this view.
        if (presenter!=null){
            presenter.detachView();
            presenter=null;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}

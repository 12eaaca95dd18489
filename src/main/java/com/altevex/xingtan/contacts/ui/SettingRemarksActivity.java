/*
 * Lets the user enter a remark name for one user and sends it through the presenter. The user id
 * arrives as an intent extra written by start and is read in initData. The presenter is created
 * and attached in initView. The title-bar text view is turned into a "完成" (done) action, and taps
 * on the container view hide the soft keyboard.
 */
package com.altevex.xingtan.contacts.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.contacts.contract.SettingRemarksContract;
import com.altevex.xingtan.contacts.presenter.SettingRemarksPresenter;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;

/**
 * 功能描述：设置备注名
 */

public class SettingRemarksActivity extends BaseActivity implements View.OnClickListener,SettingRemarksContract.View {

    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;
    @BindView(R.id.input_remarks_edit)
    EditText inputRemarksEdit;

    private SettingRemarksContract.Presenter presenter;
    public static final String USER_ID_KEY = "user_id";
    private String userId;


    /**
     * The id is stored under USER_ID_KEY and read back from the same key in initData; a null id is
     * passed along as null in the request.
     */
    public static void start(Context context,String userId){
        Intent intent = new Intent(context,SettingRemarksActivity.class);
        intent.putExtra(USER_ID_KEY,userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_setting_remarks;
    }

    @Override
    protected void initView() {
        setToolbarTitle("设置备注");
        presenter = new SettingRemarksPresenter<>();
        presenter.init(this);
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setTextColor(UIUtil.getColor(R.color.white));
        refundProjectTitleTv.setText("完成");
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra(USER_ID_KEY);
    }

    /**
     * Both ids share this handler, and the view id decides the action.
     */
    @OnClick({R.id.tv_refund_project_title, R.id.csetting_remarks_clt})
    @Override
    public void onClick(View v) {
        String inputRemarksText;
        switch (v.getId()){

            case R.id.tv_refund_project_title:
                // Text is trimmed first, so input made only of spaces counts as empty and shows a
                // toast instead of sending.
                inputRemarksText = trimEditText(inputRemarksEdit);
                if(!TextUtils.isEmpty(inputRemarksText)){
                    // The presenter is given the remark text before the request is sent,
                    // separately from the "notes" argument.
                    presenter.setRemarksText(inputRemarksText);
                    requestArgsMap.clear();
                    requestArgsMap.put("notes",inputRemarksText);
                    requestArgsMap.put("userId",userId);
                    presenter.request(requestArgsMap);

                }else {
                    ToastUtil.showCentertoast("请输入备注名");
                }
                break;
            // Tapping the container hides the keyboard and sends nothing.
            case R.id.csetting_remarks_clt:
                SoftInputUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter){
            presenter.detachView();
            presenter = null;
        }
    }
}

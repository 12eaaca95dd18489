/*
 * Base fragment that inflates getLayoutResId, binds views with ButterKnife, then runs initView,
 * initData and initListener in that order before returning the view. All three hooks do nothing by
 * default.
 */
package com.altevex.xingtan.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.view.dialog.LoadingDialog;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Fragment基类: 加载布局、绑定控件，然后依次调用initView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Points to the one shared map in Constant, not a per-fragment copy, so entries one fragment
     * puts there are seen by every other user.
     */
    protected Map<String, Object> requestArgsMap = Constant.RequestArgs.REQUEST_ARGS_MAP;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before initView, so all three hooks can use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void showLoading() {
        LoadingDialog.show(getActivity());
    }

    public void hideLoading() {
        LoadingDialog.hide(getActivity());
    }
}

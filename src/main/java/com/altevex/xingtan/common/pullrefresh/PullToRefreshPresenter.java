/*
 * Presenter between a pull-to-refresh view and PullToRefreshModel. init must run first, because
 * every later call uses the view cast to P and the model it creates. For the generic request, the
 * presenter is its own callback: onSuccessful hides the loading state, checks the status and
 * passes the raw JSON to showHistroy. returnDomain runs two steps. It first fetches the refund
 * details and shows them in a confirmation dialog, and only when the user confirms does it post
 * the return and update the row's bean and button. detachView nulls the model, the map and the
 * builder, so any call after it fails on null.
 */
package com.altevex.xingtan.common.pullrefresh;

import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.entity.HaveDomainEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.utils.UIUtil;
import com.altevex.xingtan.view.dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class PullToRefreshPresenter<P extends PullToRefreshContract.View>
        extends BaseIRequestCallback
        implements PullToRefreshContract.Presenter {

    //--->>MVP参数
    private P P;
    /**
     * Created in init and released in detachView.
     */
    private PullToRefreshContract.Model model;
    /**
     * Argument map reused by returnDomain; it is cleared before each use.
     */
    private Map<String, Object> requestArgsMap = new HashMap<>();
    private String requestUrl;
    //<<---MVP参数

    private StringBuilder toastContentBuilder = new StringBuilder();

    /**
     * 初始化
     */
    @Override
    public void init(BaseView view) {
        // P erases to PullToRefreshContract.View, so a view that is not one throws
        // ClassCastException here.
        this.P = (P) view;
        model = new PullToRefreshModel();
    }

    @Override
    public void request(String requestUrl, Map<String, Object> requestArgsMap, boolean isGet) {
        // Each loading indicator started here is hidden in onSuccessful below.
        P.getActivity().showLoading();
        // Passing this as the callback sends the result to this presenter's onSuccessful.
        model.request(requestUrl, requestArgsMap, this, isGet);
    }

    /**
     * 退还领土，验证可退时间的提示文案
     *
     * @param territoryId 领土ID
     */
    @Override
    public void returnDomain(String territoryId, HaveDomainEntity.ObjBean.RecordsBean haveDomainBean, TextView clickTv) {
        // Clearing first leaves territoryId as the only key sent in the details query.
        requestArgsMap.clear();
        requestArgsMap.put("territoryId", territoryId);
        P.getActivity().showLoading();
        model.getRetrunDomainToast(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String message = result.getMessage();
                PullToRefreshEntity.RetrunDomainEntity retrunDomainEntity = FastJsonUtil.fromBean(message, PullToRefreshEntity.RetrunDomainEntity.class);
                if (OtherUtil.checkRequestStatus(retrunDomainEntity)) {
                    PullToRefreshEntity.RetrunDomainEntity.ObjBean objBean = retrunDomainEntity.getObj();
                    // The builder is shared between calls, so it is emptied first; the dialog then
                    // shows three lines: amount, rental start and rental end.
                    toastContentBuilder.setLength(0);
                    toastContentBuilder.append("退还金额:  ");
                    toastContentBuilder.append(objBean.getAmount());
                    toastContentBuilder.append("\n");
                    toastContentBuilder.append("开始租用时间:  ");
                    toastContentBuilder.append(objBean.getStartTime());
                    toastContentBuilder.append("\n");
                    toastContentBuilder.append("结束租用时间:  ");
                    toastContentBuilder.append(objBean.getEndTime());
                    AlertDialog alertDialog = new AlertDialog(P.getActivity()).builder();
                    alertDialog.setTitle("确定要退还领土吗？")
                            .setMsg(toastContentBuilder.toString())
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A new map is used here because the click can come later; by
                                    // then the shared field may hold other values or be null after
                                    // detachView.
                                    Map<String, Object> requestArgsMap = new HashMap<>(1);
                                    requestArgsMap.put("territoryId", territoryId);
                                    P.getActivity().showLoading();
                                    model.returnDomain(requestArgsMap, new BaseIRequestCallback() {

                                        @Override
                                        public void onSuccessful(NetworkOKResult result) {
                                            P.getActivity().hideLoading();
                                            String message = result.getMessage();
                                            BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                                            if (OtherUtil.checkRequestStatus(baseEntity)) {
                                                // State 2 and the "待审核" (pending review) label
                                                // update the row in place, with no reload of the
                                                // list.
                                                haveDomainBean.setState(2);
                                                clickTv.setText("待审核");
                                                // The button is disabled and greyed so the same
                                                // territory cannot be returned a second time.
                                                clickTv.setClickable(false);
                                                clickTv.setEnabled(false);
                                                clickTv.setTextColor(UIUtil.getColor(R.color.gray));
                                            } else {
                                                // If the return is rejected, the server's msg is
                                                // shown and the row stays as it was.
                                                ToastUtil.showCentertoast(baseEntity.getMsg());
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        // Cancel sends no request.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    alertDialog.show();
                } else {
                    // If the details query fails, the server's msg is shown and no dialog opens.
                    ToastUtil.showCentertoast(retrunDomainEntity.getMsg());
                }
            }
        });
    }

    /**
     * 请求结果回调
     */
    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();
        String message = result.getMessage();
        // The reply is parsed as a BaseEntity only to check its status; the view receives the
        // unparsed message and reads it itself.
        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            P.showHistroy(message);
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }

    }

    @Override
    public void detachView() {
        // Nulling these fields breaks any later request or returnDomain call with a
        // NullPointerException.
        if (model != null) {
            model = null;
        }
        if (requestArgsMap != null) {
            requestArgsMap.clear();
            requestArgsMap = null;
        }
        if (toastContentBuilder != null) {
            toastContentBuilder.setLength(0);
            toastContentBuilder = null;
        }
    }
}

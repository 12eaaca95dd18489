/*
 * Presents the profile-editing screen: the view passed to init supplies the hosting activity, and
 * each update method sends its map through the model and handles the reply in a
 * BaseIRequestCallback. A reply is parsed as a BaseEntity. On success the edited value goes back
 * to the caller as an Intent extra with RESULT_OK and the activity finishes. An empty body or
 * unparseable JSON goes to onNetworkError with code 500, and a failed status shows the server's
 * msg. init must run before any other call, since it sets both the view and the model.
 */
package com.altevex.xingtan.my.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.ShowSettingInfoContract;
import com.altevex.xingtan.my.model.ShowSettingInfoModel;
import com.altevex.xingtan.my.ui.ShowSettingInfoActivity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SPUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class ShowSettingInfoPresenter<P extends ShowSettingInfoContract.View> implements ShowSettingInfoContract.Presenter {

    /**
     * View given to init, cast to the type parameter; every callback reaches the activity, the
     * loading indicator and the QR display through it.
     */
    private P P;
    /**
     * Created in init and cleared by detachView, so the update methods work only between those two
     * calls.
     */
    private ShowSettingInfoContract.Model model;

    @Override
    public void init(BaseView view) {
        P = (P) view;
        model = new ShowSettingInfoModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    /**
     * Shows the child whose id equals resID and hides every other child whose runtime class simple
     * name is LinearLayoutCompat; children of other types keep their visibility. Example: with
     * children LinearLayoutCompat(A), LinearLayoutCompat(B) and TextView(C), and resID B, A
     * becomes gone, B visible and C is unchanged. A matching id is shown whatever the child's
     * type.
     */
    @Override
    public void displayAppointView(ViewGroup showSettingInfoVp, int resID) {
        int childCount = showSettingInfoVp.getChildCount();

        View childAt;
        for (int i = 0; i < childCount; i++) {
            childAt = showSettingInfoVp.getChildAt(i);
            if(childAt != null && resID == childAt.getId()) {
                childAt.setVisibility(View.VISIBLE);
            } else if(childAt != null && LinearLayoutCompat.class.getSimpleName().equals(childAt.getClass().getSimpleName())){
                childAt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateNickName(Map<String, Object> requestArgsMap, final String nickName) {

        model.updateNickName(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {

                String message = result.getMessage();

                // An empty body is not parsed; it goes to the inherited onNetworkError with a
                // fixed code of 500.
                if(TextUtils.isEmpty(message)) {

                    onNetworkError(result.getMessage(), 500);

                } else {

                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

                    if(baseEntity != null && OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())) {

                        ToastUtil.showCentertoast("昵称修改成功");

                        Intent data = new Intent();

                        data.putExtra("nick_name", nickName);

                        // The keyboard is hidden while the activity is still alive, before finish.
                        SoftInputUtil.hideKeyboard(P.getActivity());

                        // setResult has to come before finish for the caller to receive the
                        // nick_name extra.
                        P.getActivity().setResult(Activity.RESULT_OK, data);

                        P.getActivity().finish();

                    } else if (baseEntity == null) {
                        // Reached when the body was not empty but did not parse into a BaseEntity.
                        onNetworkError(message, 500);
                    } else {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                    }

                }

            }

        });

    }

    @Override
    public void updateSex(Map<String, Object> requestArgsMap, final String sexText) {

        // Same reply handling as updateNickName, but the value goes back under the sex key and the
        // keyboard is not hidden.
        model.updateSex(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {

                String message = result.getMessage();

                if(TextUtils.isEmpty(message)) {

                    onNetworkError(result.getMessage(), 500);

                } else {

                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

                    if(baseEntity != null && OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())){

                        ToastUtil.showCentertoast("更新成功");

                        Intent data = new Intent();

                        data.putExtra("sex", sexText);

                        P.getActivity().setResult(Activity.RESULT_OK, data);

                        P.getActivity().finish();

                    } else if (baseEntity == null) {

                        onNetworkError(message, 500);

                    } else {

                        ToastUtil.showCentertoast(baseEntity.getMsg());

                    }

                }
            }
        });

    }

    @Override
    public void bussinessCard(Map<String, Object> requestArgsMap) {

        // Loading is shown here and hidden first thing in onSuccessful, before any branch can
        // return.
        P.getActivity().showLoading();

        model.bussinessCard(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {

                P.getActivity().hideLoading();

                String message = result.getMessage();

                if(TextUtils.isEmpty(message)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

                    if (baseEntity == null) {
                        onNetworkError(message, 500);
                        return;
                    }
                    if (!OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())) {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                        return;
                    }



                    // On success the msg field carries the base64 text passed to showWoQrcode; an
                    // empty msg ends the call with no further UI change.
                    if(! TextUtils.isEmpty(baseEntity.getMsg())) {

                        String base64 = baseEntity.getMsg();

                        // The cast requires the view to be a ShowSettingInfoActivity; the value is
                        // stored under that activity's qrcode key before it is displayed.
                        SPUtil.writeString(((ShowSettingInfoActivity)P).getQrcodeKey(), base64);

                        P.showWoQrcode(base64);

                    }

                }

            }

        });
    }

    @Override
    public void updateAutograph(Map<String, Object> requestArgsMap, final String autographText) {

        // Like updateNickName but with no success toast; the text goes back under the autograph
        // key.
        model.updateAutograph(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                if(TextUtils.isEmpty(message)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                    if (baseEntity != null && OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())) {
                        Intent data = new Intent();

                        SoftInputUtil.hideKeyboard(P.getActivity());

                        data.putExtra("autograph", autographText);

                        P.getActivity().setResult(Activity.RESULT_OK, data);

                        P.getActivity().finish();
                    } else if (baseEntity == null) {
                        onNetworkError(message, 500);
                    } else {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                    }

                }
            }
        });

    }

    public void initAreaDialog(View view) {

    }

    @Override
    public void updateArea(final String locationText, Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        // Loading wraps the request as in bussinessCard; on success the location text goes back
        // under the area key.
        model.updateArea(requestArgsMap, new BaseIRequestCallback() {

            @Override
            public void onSuccessful(NetworkOKResult result) {

                P.getActivity().hideLoading();

                String message = result.getMessage();

                if(TextUtils.isEmpty(message)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                    // Uses the single-argument status check on the whole entity, unlike the other
                    // update methods.
                    if (OtherUtil.checkRequestStatus(baseEntity)) {

                        ToastUtil.showCentertoast("修改成功");

                        Intent data = new Intent();

                        data.putExtra("area", locationText);

                        P.getActivity().setResult(Activity.RESULT_OK, data);

                        P.getActivity().finish();

                    } else if (baseEntity == null) {
                        onNetworkError(message, 500);
                    } else {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                    }
                }
            }

        });
    }

    /**
     * Only the model is dropped; the view field stays set.
     */
    @Override
    public void detachView() {
        if(model != null)
            model = null;
    }

}

package com.altevex.xingtan.common.pay;

import android.view.View;
import android.widget.ImageView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.wx.WxEntity;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Drives the order-payment screen. Each request hands a map to PayOrderModel, and the JSON reply
 * is parsed with FastJsonUtil into an entity before it is routed to a view method. The presenter
 * itself is the callback for order creation, while the balance, password-status and
 * password-setting calls use anonymous callbacks. init must run before any request, since it sets
 * the view and creates the model.
 */
public class PayOrderPresenter<P extends PayOrderContract.View> extends BaseIRequestCallback implements PayOrderContract.Presenter {
    /**
     * The view, cast to its typed form from the BaseView passed to init.
     */
    private P P;
    private PayOrderContract.Model model;

    @Override
    public void init(BaseView view) {
        this.P = (P) view;
        model = new PayOrderModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The loading indicator stays up until onSuccessful below hides it.
        P.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();
        String json = result.getMessage();
        WxEntity wxEntity = FastJsonUtil.fromBean(json, WxEntity.class);
        if(wxEntity == null){
            // A reply that does not parse is passed to onNetworkError with the raw text and code
            // 500.
            onNetworkError(json, 500);
            return;
        }
        // Only a status that checkRequestStatus accepts reaches the view; otherwise the server's
        // message is shown as a toast.
        if(OtherUtil.checkRequestStatus(wxEntity)){
            P.employWxPay(wxEntity);
        }else {
            ToastUtil.showCentertoast(wxEntity.getMsg());
        }

    }

    @Override
    public void getDibsSurplus(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.getDibsSurplus(requestArgsMap,new BaseIRequestCallback(){
            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String json = result.getMessage();
                MyPocketMoneyEntity myPocketMoneyEntity = FastJsonUtil.fromBean(json, MyPocketMoneyEntity.class);
                if(myPocketMoneyEntity == null){
                    onNetworkError(json, 500);
                    return;
                }
                if(OtherUtil.checkRequestStatus(myPocketMoneyEntity)){
                    P.formatDibs(myPocketMoneyEntity);
                }else {
                    ToastUtil.showCentertoast(myPocketMoneyEntity.getMsg());
                }
            }

        });
    }

    @Override
    public void visiblePayOption(List<ImageView> payOptionList, int id) {
        // Shows the image whose id equals id and sets the others INVISIBLE, so they keep their
        // layout space; null entries are skipped. Example: with the list [dibsPayIv, weixinPayIv]
        // and R.id.weixin_pay_iv, only the WeChat check mark shows.
        if(!CollectionUtil.isEmpty(payOptionList)){
            for (ImageView imageView : payOptionList) {
                if(null != imageView){
                    if(id == imageView.getId()){
                        imageView.setVisibility(View.VISIBLE);
                    }else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void isSettingPwd(Map<String, Object> requestArgsMap) {
        // Unlike the balance query, this shows no loading indicator, though the activity starts
        // both together.
        model.isSettingPwd(requestArgsMap,new BaseIRequestCallback(){
            @Override
            public void onSuccessful(NetworkOKResult result) {

                String json = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(json, BaseEntity.class);
                if(baseEntity == null){
                    onNetworkError(json, 500);
                    return;
                }
                if(OtherUtil.checkRequestStatus(baseEntity)){
                    P.settingPwdStatus(baseEntity);
                }else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }

        });
    }

    @Override
    public void setPennyPayPwd(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.setPennyPayPwd(requestArgsMap,new BaseIRequestCallback(){

            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String json = result.getMessage();
                BaseEntity entity = FastJsonUtil.fromBean(json, BaseEntity.class);
                if(entity == null){
                    onNetworkError(json, 500);
                    return;
                }
                // Success closes the dialog. A failed status shows the message and leaves the
                // dialog open, so the user can try again.
                if(OtherUtil.checkRequestStatus(entity)){
                    P.dismissDialog();
                }else {
                    ToastUtil.showCentertoast(entity.getMsg());
                }

            }
        });
    }

    @Override
    public void detachView() {
        // Only the model is dropped; P keeps its reference to the view.
        if(null != model){
            model = null;
        }
    }
}

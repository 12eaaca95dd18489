/*
 * Fetches server settings and caches them in static fields of ConsumerApplication. Each fetch
 * method issues a GET with no arguments through SJJNetworkProxy and overrides only onSuccessful.
 * It parses result.getMessage() into an entity with FastJsonUtil and checks it with
 * OtherUtil.checkRequestStatus. It then stores the entity, or a part of it, or shows its msg as a
 * centred toast. getMessageSettingEntity instead reads the message settings from local storage
 * through SPUtil, writing defaults the first time.
 */
package com.altevex.xingtan.utils;

import android.text.TextUtils;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.entity.MessageSettingCacheEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装获取远程接口数据的方法
 */
public final class GetServiceData {

    private static final Map<String, Object> REQUEST_ARGS_MAP = new HashMap<>();

    private GetServiceData() {
        //no instance
    }

    /**
     * Stores the whole city entity in HOT_CITY_OBJBEAN. Readers see the old value until this
     * callback runs.
     */
    public static void citysData() {

        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_HOT_CITY_URL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                LogUtils.d("热门城市");
                String message = result.getMessage();
                ServiceDataEntity.CityEntity dataCityEntity = FastJsonUtil.fromBean(message, ServiceDataEntity.CityEntity.class);
                if (OtherUtil.checkRequestStatus(dataCityEntity)) {
                    ConsumerApplication.HOT_CITY_OBJBEAN = dataCityEntity;
                } else {
                    ToastUtil.showCentertoast(dataCityEntity.getMsg());
                }
            }
        });

    }

    /**
     * Unlike the other fetches, only getObj() is kept, in extractDibsEntity.
     */
    public static void smallQuotaData() {

        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.OUT_CASH_LIMIT_PARAM_URL, null, new BaseIRequestCallback() {

            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                LogUtils.d("零钱提现");
                ServiceDataEntity.ExtractDibsEntity extractDibsEntity = FastJsonUtil.fromBean(message, ServiceDataEntity.ExtractDibsEntity.class);
                if (OtherUtil.checkRequestStatus(extractDibsEntity)) {
                    ConsumerApplication.extractDibsEntity = extractDibsEntity.getObj();
                } else {
                    ToastUtil.showCentertoast(extractDibsEntity.getMsg());
                }
            }
        });
    }

    /**
     * Stores the whole help entity in helpInfoBean.
     */
    public static void getHelpInfo() {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_HELP_LIST_URL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                ServiceDataEntity.HelpInfoBean helpInfoBean = FastJsonUtil.fromBean(message, ServiceDataEntity.HelpInfoBean.class);
                if (OtherUtil.checkRequestStatus(helpInfoBean)) {
                    ConsumerApplication.helpInfoBean = helpInfoBean;
                } else {
                    ToastUtil.showCentertoast(helpInfoBean.getMsg());
                }
            }
        });
    }

    /**
     * Stores the whole notice entity in latestNoticeBean.
     */
    public static void getLatestNotice() {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_LATEST_NOTICE_URL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                ServiceDataEntity.LatestNoticeBean latestNoticeBean = FastJsonUtil.fromBean(message, ServiceDataEntity.LatestNoticeBean.class);
                if (OtherUtil.checkRequestStatus(latestNoticeBean)) {
                    ConsumerApplication.latestNoticeBean = latestNoticeBean;
                } else {
                    ToastUtil.showCentertoast(latestNoticeBean.getMsg());
                }
            }
        });
    }

    /**
     * Stores the whole entity in rongYunSystemInfo.
     */
    public static void getRongYunSystemInfo() {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_SYSTEM_ACCOUNT_URL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                ServiceDataEntity.RongYunSystemInfo rongYunSystemInfo = FastJsonUtil.fromBean(message, ServiceDataEntity.RongYunSystemInfo.class);
                if (OtherUtil.checkRequestStatus(rongYunSystemInfo)) {
                    ConsumerApplication.rongYunSystemInfo = rongYunSystemInfo;
                } else {
                    ToastUtil.showCentertoast(rongYunSystemInfo.getMsg());
                }
            }
        });
    }

    /**
     * 获取七牛云图片存放地址
     */
    public static void getQiNiuYunUrl() {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_QI_NIU_YUNURL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                ServiceDataEntity.QiNiuYunUrlEntity qiNiuYunUrlEntity = FastJsonUtil.fromBean(message, ServiceDataEntity.QiNiuYunUrlEntity.class);
                if (OtherUtil.checkRequestStatus(qiNiuYunUrlEntity)) {
                    // On success the msg field carries the image path; on failure the same field
                    // is shown as the toast text.
                    ConsumerApplication.QI_NIU_IMG_PATH = qiNiuYunUrlEntity.getMsg();
                } else {
                    ToastUtil.showCentertoast(qiNiuYunUrlEntity.getMsg());
                }
            }
        });
    }

    /**
     * Reads the JSON under "message_setting_key". The first time, when nothing is stored, it
     * builds defaults with both flags true, saves them and returns them; later calls parse the
     * stored text.
     */
    public static MessageSettingCacheEntity getMessageSettingEntity(){
        String messageSettingText = SPUtil.readString("message_setting_key");
        MessageSettingCacheEntity messageSettingCacheEntity = null;
        // TextUtils.isEmpty also covers a null read.
        if (TextUtils.isEmpty(messageSettingText)) {
            messageSettingCacheEntity = new MessageSettingCacheEntity();
            messageSettingCacheEntity.setSettingMessage(true);//默认开启新消息
            MessageSettingCacheEntity.MessageRemindStatusEntity messageRemindStatusEntity = new MessageSettingCacheEntity.MessageRemindStatusEntity();
            messageRemindStatusEntity.setRemindStatus(true);//默认新消息提醒开启
            messageSettingCacheEntity.setMessageRemindStatusEntity(messageRemindStatusEntity);
            String messageSettingCacheText = FastJsonUtil.BeanToJson(messageSettingCacheEntity);
            // Writing the defaults means the next call takes the parsing branch.
            SPUtil.writeString("message_setting_key",messageSettingCacheText);
        }else{
            messageSettingCacheEntity = FastJsonUtil.fromBean(messageSettingText, MessageSettingCacheEntity.class);
        }
        return messageSettingCacheEntity;
    }

    /**
     * Stores the whole entity in vipConditionEntity.
     */
    public static void getVipCondition() {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_VIP_CONDITION_URL, null, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                ServiceDataEntity.VipConditionEntity vipConditionEntity = FastJsonUtil.fromBean(message, ServiceDataEntity.VipConditionEntity.class);
                if (OtherUtil.checkRequestStatus(vipConditionEntity)) {
                    ConsumerApplication.vipConditionEntity = vipConditionEntity;
                } else {
                    ToastUtil.showCentertoast(vipConditionEntity.getMsg());
                }
            }
        });
    }

}

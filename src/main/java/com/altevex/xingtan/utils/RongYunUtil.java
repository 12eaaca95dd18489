/*
 * Turns RongIM notification quiet hours off or on and saves the resulting remind status in the
 * cached message settings. Enabling reminders removes quiet hours directly, while disabling them
 * posts a Message to a dedicated HandlerThread whose handler sets all-day quiet hours. Both paths
 * save through updateInformationSetting only when RongIM reports success, so a failure leaves the
 * stored setting untouched and shows a centered toast.
 */
package com.altevex.xingtan.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.altevex.xingtan.my.entity.MessageSettingCacheEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public final class RongYunUtil {

    private RongYunUtil() {
    }

    /**
     * Created once during class initialization; its looper thread is started there and handles
     * quiet-hour requests one at a time, in the order they were posted.
     */
    private static final Handler RONGYUN_HANDLER = initRongYungHandler();

    /**
     * Carries the settings entity through Message.obj to handleMessage, which casts obj back to
     * this type.
     */
    private static final class HandlerTransmitAragEntity {
        MessageSettingCacheEntity messageSettingCacheEntity;
    }

    public static void setDisturbRemind(final MessageSettingCacheEntity messageSettingCacheEntity, final boolean isdisturbFlag) {
        if (messageSettingCacheEntity == null) return;

        if (isdisturbFlag) {
            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    updateInformationSetting(messageSettingCacheEntity, true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.showCentertoast("设置失败");
                }
            });
        } else {
            Message message = RONGYUN_HANDLER.obtainMessage();
            HandlerTransmitAragEntity handlerTransmitAragEntity = new HandlerTransmitAragEntity();
            handlerTransmitAragEntity.messageSettingCacheEntity = messageSettingCacheEntity;
            message.obj = handlerTransmitAragEntity;
            RONGYUN_HANDLER.sendMessage(message);
        }
    }

    private static final Handler initRongYungHandler() {
        HandlerThread handlerThread = new HandlerThread("rongyun_handler");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                HandlerTransmitAragEntity handlerTransmitAragEntity = (HandlerTransmitAragEntity) msg.obj;
                // Quiet hours start at 00:00:00 and span 24 * 60 - 1 = 1439 minutes, ending one
                // minute short of a full day.
                RongIM.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        updateInformationSetting(handlerTransmitAragEntity.messageSettingCacheEntity, false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showCentertoast("设置失败");
                    }
                });
            }
        };
        return handler;
    }

    public static void updateInformationSetting(MessageSettingCacheEntity messageSettingCacheEntity, boolean isOpenMsgFlag) {
        // Sets the remind flag on the entity in memory, deletes the old entry and writes the whole
        // entity back as JSON; the entity must be non-null because it is dereferenced here without
        // a check.
        MessageSettingCacheEntity.MessageRemindStatusEntity messageRemindStatusEntity = messageSettingCacheEntity.getMessageRemindStatusEntity();
        messageRemindStatusEntity.setRemindStatus(isOpenMsgFlag);
        SPUtil.delete("message_setting_key");
        String messageSettingCacheText = FastJsonUtil.BeanToJson(messageSettingCacheEntity);
        SPUtil.writeString("message_setting_key", messageSettingCacheText);
    }
}

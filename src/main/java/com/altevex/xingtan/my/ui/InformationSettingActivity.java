/*
 * Shows the cached message settings as two switches, tracks changes while the page is open, and
 * applies them once, through RongYunUtil.setDisturbRemind, when the page is destroyed. The
 * settings entity from ConsumerApplication is edited directly when present, and a fresh one is
 * used otherwise. isRemindStatus holds the remind choice separately and is applied together with
 * the entity.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.BindView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.entity.MessageSettingCacheEntity;
import com.altevex.xingtan.utils.RongYunUtil;
import com.suke.widget.SwitchButton;

/**
 * 描述：消息设置页面
 */
public class InformationSettingActivity extends BaseActivity
        implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.information_setting_bt)
    SwitchButton informationSettingBt;
    @BindView(R.id.setting_array_lat)
    LinearLayoutCompat settingArrayLat;
    @BindView(R.id.message_remind_status_sbn)
    SwitchButton messageRemindStatusSbn;

    /**
     * When ConsumerApplication holds an entity, this field refers to that same object, so
     * setSettingMessage also changes the application's object.
     */
    private MessageSettingCacheEntity messageSettingCacheEntity;

    /**
     * The remind choice sent to setDisturbRemind in onDestroy. During the page only the entity's
     * main flag is written, never its remind entry.
     */
    private boolean isRemindStatus;

    public static void start(Context context) {
        Intent intent = new Intent(context, InformationSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting_information;
    }

    @Override
    protected void initView() {
        setToolbarTitle("消息设置");
    }

    @Override
    protected void initListener() {
        informationSettingBt.setOnCheckedChangeListener(this);
        messageRemindStatusSbn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

        messageSettingCacheEntity = ConsumerApplication.messageSettingCacheEntity;
        if (messageSettingCacheEntity == null) {
            messageSettingCacheEntity = new MessageSettingCacheEntity();
        }
        // A setting stored without its remind entry gets one, off as the remind switch shows it.
        if (messageSettingCacheEntity.getMessageRemindStatusEntity() == null) {
            messageSettingCacheEntity.setMessageRemindStatusEntity(new MessageSettingCacheEntity.MessageRemindStatusEntity());
        }
        // The remind switch is made visible only when settings and remind are both on. With
        // settings off, the remind switch and the group keep their layout state.
        if (messageSettingCacheEntity.isSettingMessage()) {
            informationSettingBt.setChecked(true);
            settingArrayLat.setVisibility(View.VISIBLE);
            MessageSettingCacheEntity.MessageRemindStatusEntity messageRemindStatusEntity = messageSettingCacheEntity.getMessageRemindStatusEntity();
            if (messageRemindStatusEntity != null && messageRemindStatusEntity.isRemindStatus()) {
                messageRemindStatusSbn.setVisibility(View.VISIBLE);
                messageRemindStatusSbn.setChecked(true);
            } else {
                messageRemindStatusSbn.setChecked(false);
            }
        } else {
            informationSettingBt.setChecked(false);
        }
        // The remind entry cannot be null here because it was filled in above.
        isRemindStatus = messageSettingCacheEntity.getMessageRemindStatusEntity().isRemindStatus();
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.information_setting_bt:
                if (isChecked) {
                    settingArrayLat.setVisibility(View.VISIBLE);
                } else {
                    settingArrayLat.setVisibility(View.GONE);
                }
                messageSettingCacheEntity.setSettingMessage(isChecked);
                // Turning the main switch on or off also sets the remind choice to match, without
                // moving the remind switch itself.
                isRemindStatus = isChecked;
                break;
            case R.id.message_remind_status_sbn:
                // The remind switch changes only isRemindStatus; the entity's remind entry stays
                // as loaded.
                isRemindStatus = isChecked;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Settings take effect only here, when the page is destroyed, using the entity and the
        // final remind choice.
        RongYunUtil.setDisturbRemind(messageSettingCacheEntity,isRemindStatus);
    }
}

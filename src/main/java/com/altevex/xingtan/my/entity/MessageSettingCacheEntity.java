/*
 * Keeps a cached message-setting state in memory: one flag plus a nested object holding a single
 * remind-status boolean. Unlike the other entities in this package, it does not extend BaseEntity.
 */
package com.altevex.xingtan.my.entity;

/**
 * description: 消息设置删除接口缓存
 **/
public class MessageSettingCacheEntity {

    /**
     * Package-private and false until setSettingMessage(true) is called.
     */
    boolean isSettingMessage = false;
    /**
     * Null until setMessageRemindStatusEntity runs, so check it before calling isRemindStatus.
     */
    private MessageRemindStatusEntity messageRemindStatusEntity;

    public boolean isSettingMessage() {
        return isSettingMessage;
    }

    public void setSettingMessage(boolean settingMessage) {
        isSettingMessage = settingMessage;
    }

    public MessageRemindStatusEntity getMessageRemindStatusEntity() {
        return messageRemindStatusEntity;
    }

    public void setMessageRemindStatusEntity(MessageRemindStatusEntity messageRemindStatusEntity) {
        this.messageRemindStatusEntity = messageRemindStatusEntity;
    }

    public static final class MessageRemindStatusEntity {
        private boolean isRemindStatus;

        public boolean isRemindStatus() {
            return isRemindStatus;
        }

        public void setRemindStatus(boolean remindStatus) {
            isRemindStatus = remindStatus;
        }
    }
}

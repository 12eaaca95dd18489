package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 回馈说明的实体
 **/
public class FeedbackExplainEntity extends BaseEntity {

    /**
     * obj : 回馈规则说明
     */

    private String obj;

    /**
     * The explanation text (may hold HTML tags), shown in FeedbackExplainDialog.
     */
    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}

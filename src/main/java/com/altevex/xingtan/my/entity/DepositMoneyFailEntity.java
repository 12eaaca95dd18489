/*
 * Holds the reply to a withdrawal failure query. Its obj carries the record's creation time and
 * the failure remark as plain strings.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 提现失败原因实体
 **/
public class DepositMoneyFailEntity extends BaseEntity {

    /**
     * obj : {"createTime":"2019-01-01 12:00:00","remark":"失败原因"}
     */

    private ObjBean obj;

    /**
     * Null until obj is set, so check it before reading it.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * 一条提现记录的时间和失败原因。
     */
    public static class ObjBean {
        /**
         * Both strings are stored as received, and the time is not parsed into a date. Each stays
         * null until its setter runs.
         */
        private String createTime;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * 失败原因
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

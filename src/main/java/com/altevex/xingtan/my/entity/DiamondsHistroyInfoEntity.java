/*
 * Holds one page of diamond change records as nested classes that follow the JSON in the comment.
 * obj wraps a records list, and each record has a type label, an amount and a creation time, all
 * strings.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 钻石明细实体
 **/
public class DiamondsHistroyInfoEntity extends BaseEntity {

    /**
     * obj : {"records":[{"type":"分享奖励","absAmount":"10","createTime":"2019-01-01 12:00:00"}]}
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
     * 一页记录。
     */
    public static class ObjBean {
        private List<RecordsBean> records;

        /**
         * An empty page is an empty array; null only when the field is missing.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * 一条钻石变动记录。
         */
        public static class RecordsBean {
            /**
             * All three fields are strings so each can be shown as given. type is a label such as
             * 分享奖励, not a code.
             */
            private String type;
            /**
             * The amount is an absolute value. This record keeps no sign or direction field, so it
             * does not show whether diamonds were gained or spent.
             */
            private String absAmount;
            private String createTime;

            /**
             * 变动类型说明
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * 变动数量(绝对值)
             */
            public String getAbsAmount() {
                return absAmount;
            }

            public void setAbsAmount(String absAmount) {
                this.absAmount = absAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}

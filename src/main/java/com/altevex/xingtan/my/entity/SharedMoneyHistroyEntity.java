package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 回馈历史的实体
 **/
public class SharedMoneyHistroyEntity extends BaseEntity {

    /**
     * records : [{"rebateDate":"2018-06-01","money":"5.00"}]
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * The server always sends an array here; the screen adds it to its list without a null
         * check.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String rebateDate;
            private String money;

            public String getRebateDate() {
                return rebateDate;
            }

            public void setRebateDate(String rebateDate) {
                this.rebateDate = rebateDate;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}

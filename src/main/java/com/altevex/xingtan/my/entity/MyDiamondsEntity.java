/*
 * Wraps the diamond balance reply: the total, unfrozen and frozen amounts, nested in an ObjBean
 * under obj on top of BaseEntity. getObj returns null until setObj has been called.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 我的钻石实体
 **/
public class MyDiamondsEntity extends BaseEntity {

    /**
     * amount : 0
     * unfrozenAmount : 0
     * frozenAmount : 0
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * All three amounts are kept as strings exactly as received, so callers parse them before
     * doing any arithmetic; each one is null until its setter runs.
     */
    public static class ObjBean {
        private String amount;
        private String unfrozenAmount;
        private String frozenAmount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnfrozenAmount() {
            return unfrozenAmount;
        }

        public void setUnfrozenAmount(String unfrozenAmount) {
            this.unfrozenAmount = unfrozenAmount;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }
    }
}

package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 我的回馈总额的实体
 **/
public class SharedMoneyEntity extends BaseEntity {

    /**
     * hasAcquiredBonus : 10.0
     * unAcquiredBonus : 0.0
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Both amounts are Strings; the screen compares unAcquiredBonus with "0" and "0.0".
     */
    public static class ObjBean {
        private String hasAcquiredBonus;
        private String unAcquiredBonus;

        public String getHasAcquiredBonus() {
            return hasAcquiredBonus;
        }

        public void setHasAcquiredBonus(String hasAcquiredBonus) {
            this.hasAcquiredBonus = hasAcquiredBonus;
        }

        public String getUnAcquiredBonus() {
            return unAcquiredBonus;
        }

        public void setUnAcquiredBonus(String unAcquiredBonus) {
            this.unAcquiredBonus = unAcquiredBonus;
        }
    }
}

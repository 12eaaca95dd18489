/*
 * Holds the red-packet amount limits in an ObjBean inside a BaseEntity. The send screen receives
 * it through RobredPacketContract.View.setRedPacketLimitEntity.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

public class RedPacketLimitEntity extends BaseEntity {
    /**
     * Stays null until setObj is called, so getObj can return null.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * A plain holder of four doubles. Unset values are 0.0, and no setter checks that a minimum
     * stays below its maximum.
     */
    public static class ObjBean {
        /**
         * 最小金额
         */
        private double minAmount;
        /**
         * Kept separately from minAmount, and nothing here ties the two values together.
         */
        private double singleMinAmount;
        /**
         * 最大金额
         */
        private double maxAmount;
        private double singleMaxAmount;

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public double getSingleMinAmount() {
            return singleMinAmount;
        }

        public void setSingleMinAmount(double singleMinAmount) {
            this.singleMinAmount = singleMinAmount;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public double getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(double singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }
    }
}

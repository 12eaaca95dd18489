/*
 * Subtracts or multiplies doubles through BigDecimal values built from each double's
 * Double.toString text, so the operation works on the printed decimal instead of the inexact
 * binary value.
 */
package com.altevex.xingtan.utils;

import java.math.BigDecimal;

/**
 * Describe:金额的精确运算(避免double直接运算的误差)
 */
public final class DoubleArith {

    private DoubleArith() {
        //no instance
    }

    /**
     * 减法 v1 - v2
     */
    public static double sub(double v1, double v2) {
        // For example, 0.3 − 0.1 gives 0.2 here, while plain double arithmetic gives
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法 v1 × v2
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, 1.1 × 3 gives 3.3 here, not 3.3000000000000003.
        return b1.multiply(b2).doubleValue();
    }
}

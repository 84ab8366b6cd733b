/*
 * Each method turns both doubles into BigDecimal through their shortest decimal string, so
 * sum(0.1, 0.2) gives 0.3 rather than 0.30000000000000004, then turns the exact result back into a
 * double.
 */
package com.renrolio.hipai.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of money amounts.
 */
public class DoubleUtil {

    public static double sum(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}

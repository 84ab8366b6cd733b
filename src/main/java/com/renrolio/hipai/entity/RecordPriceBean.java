/*
 * Holds a single double regmoney amount with a plain getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

public class RecordPriceBean implements Serializable {

    /**
     * regmoney : 2500.0
     */

    private double regmoney;

    public double getRegmoney() {
        return regmoney;
    }

    public void setRegmoney(double regmoney) {
        this.regmoney = regmoney;
    }
}

/*
 * Holds a subsidy entry as a double total (allmoney), a type label and a remark string, with plain
 * getters and setters.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

public class SubsidyMoneyBean implements Serializable {

    /**
     * allmoney : 2000.0
     * typename : 预存充值
     * sremark : 4897
     */

    private double allmoney;
    private String typename;
    /**
     * The sample value is digits, but it is kept as a String, so no numeric parsing is applied.
     */
    private String sremark;

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public double getAllmoney() {

        return allmoney;
    }

    public void setAllmoney(double allmoney) {
        this.allmoney = allmoney;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}

/*
 * Holds one balance record as six fields with plain getters and setters: an id, a name string and
 * four double money amounts.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

public class BalanceBean implements Serializable {


    /**
     * cmname :
     * id : 357874
     * lastmoney : 1830.0
     * ordermoney : 0.0
     * regmoney : 250.0
     * remainmoney : 2080.0
     */

    private double regmoney;
    private String cmname;
    private int id;
    private double ordermoney;
    private double lastmoney;
    /**
     * In the sample above, remainmoney 2080.0 equals lastmoney 1830.0 plus regmoney 250.0 minus
     * ordermoney 0.0; this class neither computes nor checks that relation.
     */
    private double remainmoney;

    public double getRegmoney() {
        return regmoney;
    }

    public void setRegmoney(double regmoney) {
        this.regmoney = regmoney;
    }

    public String getCmname() {
        return cmname;
    }

    public void setCmname(String cmname) {
        this.cmname = cmname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(double ordermoney) {
        this.ordermoney = ordermoney;
    }

    public double getLastmoney() {
        return lastmoney;
    }

    public void setLastmoney(double lastmoney) {
        this.lastmoney = lastmoney;
    }

    public double getRemainmoney() {
        return remainmoney;
    }

    public void setRemainmoney(double remainmoney) {
        this.remainmoney = remainmoney;
    }
}

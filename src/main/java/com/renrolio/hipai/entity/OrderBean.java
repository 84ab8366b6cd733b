/*
 * Plain bean of an order's keys, type, amount, customer, service details, remark and status, each
 * field with a getter and setter and no checks. Unset fields keep null or 0. MyOrderAdapter reads
 * code, ostatusname, name and mobile for its rows.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * An order as the lists and the details show it.
 */
public class OrderBean implements Serializable {

    /**
     * The numeric id. The code field below is the text MyOrderAdapter puts in the row's code view.
     */
    private int id;
    private String code;
    private String otypename;
    /**
     * A double amount that defaults to 0 until set.
     */
    private double omoney;
    private String name;
    private String mobile;
    /**
     * Held as text and not parsed here.
     */
    private String servicetime;
    private String address;
    private String servicecontent;
    private String remark;
    /**
     * The status as a number, with ostatusname as its text. The two are set separately and nothing
     * here keeps them in step. The order list shows only the text.
     */
    private int ostatus;
    private String ostatusname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOtypename() {
        return otypename;
    }

    public void setOtypename(String otypename) {
        this.otypename = otypename;
    }

    public double getOmoney() {
        return omoney;
    }

    public void setOmoney(double omoney) {
        this.omoney = omoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServicecontent() {
        return servicecontent;
    }

    public void setServicecontent(String servicecontent) {
        this.servicecontent = servicecontent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOstatus() {
        return ostatus;
    }

    public void setOstatus(int ostatus) {
        this.ostatus = ostatus;
    }

    public String getOstatusname() {
        return ostatusname;
    }

    public void setOstatusname(String ostatusname) {
        this.ostatusname = ostatusname;
    }
}

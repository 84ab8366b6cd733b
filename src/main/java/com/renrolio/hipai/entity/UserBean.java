/*
 * Holds the merchant's account, contact, address, city, bank and membership fields as a plain
 * bean. UserImpl.keepUser turns it into JSON with fastjson, which reads it through its getters.
 * Each getter name therefore becomes a key in the stored userinfo text, and renaming a getter
 * changes what is saved.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * The merchant: manager is the nickname, name the company, status 1 a member.
 */
public class UserBean implements Serializable {

    /**
     * id is numeric while fatherid further down is text, so the two cannot be compared without
     * converting one of them.
     */
    private int id;
    private String loginname;
    private String manager;
    private String name;
    private String phone1;
    private String address;
    /**
     * cityid is an int, so an unset city reads as 0 rather than null.
     */
    private int cityid;
    private String bankInfo;
    /**
     * bankNo is held as text, so long digit runs and leading zeros keep every digit.
     */
    private String bankNo;
    private String bankuser;
    private String withdrawpassword;
    private String membercard;
    private String fatherid;
    /**
     * status is an int that defaults to 0, so a merchant whose reply never sets it reads as status
     * 0.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankuser() {
        return bankuser;
    }

    public void setBankuser(String bankuser) {
        this.bankuser = bankuser;
    }

    public String getWithdrawpassword() {
        return withdrawpassword;
    }

    public void setWithdrawpassword(String withdrawpassword) {
        this.withdrawpassword = withdrawpassword;
    }

    public String getMembercard() {
        return membercard;
    }

    public void setMembercard(String membercard) {
        this.membercard = membercard;
    }

    public String getFatherid() {
        return fatherid;
    }

    public void setFatherid(String fatherid) {
        this.fatherid = fatherid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

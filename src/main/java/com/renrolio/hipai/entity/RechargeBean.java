/*
 * Holds one recharge record as twenty-one fields with plain getters and setters. Several values
 * come in pairs of a code and its display text: ctype with ctypename, isCharged with
 * ischargedname, and regtime with the shorter display form recordtime. Amounts are doubles, ids
 * and codes are ints, and names, bank details and remarks are strings. The class holds no logic,
 * so callers must keep each code and its text in step.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

public class RechargeBean implements Serializable {

    /**
     * ctypename : 预存充值
     * sonid : 357874
     * sonname :
     * ischargedname : 已入账
     * bankname :
     * bankno :
     * cmname :
     * corpid : 0
     * ctype : 2
     * id : 122316
     * isCharged : -1
     * mode : 0
     * oicode : HP_a41f9bac5490e5_2016081115
     * recordtime : 8月11日 10:11:14
     * regmoney : 2500.0
     * regtime : 2016-08-11 10:11:14
     * remainmoney : 400.0
     * remark : 130505
     * thename :
     * theuser : 0
     * wbname :
     */

    private String ctypename;
    /**
     * In the samples, this id (357874) is the same value as the id in the BalanceBean sample.
     */
    private int sonid;
    private String sonname;
    private String ischargedname;
    private String bankname;
    private String bankno;
    private String cmname;
    private int corpid;
    private int ctype;
    private int id;
    /**
     * An int code whose sample value is -1, shown together with the text in ischargedname.
     */
    private int isCharged;
    private int mode;
    /**
     * Free-form order code held as a String.
     */
    private String oicode;
    private String recordtime;
    /**
     * Recharge amount as a double; the sample pairs 2500.0 here with remainmoney 400.0, and this
     * class does not relate the two.
     */
    private double regmoney;
    /**
     * Full date and time as text, while recordtime holds the shorter display form of the same
     * moment.
     */
    private String regtime;
    private double remainmoney;
    /**
     * The sample holds digits, but the field is a String, so leading zeros would be kept.
     */
    private String remark;
    private String thename;
    private int theuser;
    private String wbname;

    public String getCtypename() {
        return ctypename;
    }

    public void setCtypename(String ctypename) {
        this.ctypename = ctypename;
    }

    public int getSonid() {
        return sonid;
    }

    public void setSonid(int sonid) {
        this.sonid = sonid;
    }

    public String getSonname() {
        return sonname;
    }

    public void setSonname(String sonname) {
        this.sonname = sonname;
    }

    public String getIschargedname() {
        return ischargedname;
    }

    public void setIschargedname(String ischargedname) {
        this.ischargedname = ischargedname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getCmname() {
        return cmname;
    }

    public void setCmname(String cmname) {
        this.cmname = cmname;
    }

    public int getCorpid() {
        return corpid;
    }

    public void setCorpid(int corpid) {
        this.corpid = corpid;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCharged() {
        return isCharged;
    }

    public void setIsCharged(int isCharged) {
        this.isCharged = isCharged;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOicode() {
        return oicode;
    }

    public void setOicode(String oicode) {
        this.oicode = oicode;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public double getRegmoney() {
        return regmoney;
    }

    public void setRegmoney(double regmoney) {
        this.regmoney = regmoney;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public double getRemainmoney() {
        return remainmoney;
    }

    public void setRemainmoney(double remainmoney) {
        this.remainmoney = remainmoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getThename() {
        return thename;
    }

    public void setThename(String thename) {
        this.thename = thename;
    }

    public int getTheuser() {
        return theuser;
    }

    public void setTheuser(int theuser) {
        this.theuser = theuser;
    }

    public String getWbname() {
        return wbname;
    }

    public void setWbname(String wbname) {
        this.wbname = wbname;
    }
}

/*
 * Holds one compensation order record as thirty-three fields with plain getters and setters and no
 * logic. Amounts, counts, ids and status codes are ints, while names, phone numbers, remarks,
 * dates and times are strings, so any date arithmetic or formatting happens in the callers. Field
 * names mix leading capitals (Code, Id, Money) with lowercase ones (area, name), but every
 * accessor uses the usual camel-case form, so callers never see the difference.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

public class CompensateOrderBean implements Serializable {

    /**
     * -Area : 珠海  社保代理
     * -Cfremark :
     * -Cimobile :
     * -Ciname :
     * -Cityname : 珠海
     * -Cmname :
     * -Code :
     * -Companyname :
     * -Datetime : 14:42
     * -Id : 1934
     * -Insurance : 53150
     * -Insurancename :  社保代理
     * -Jobnumber : 1934
     * -Leader : 0
     * -Mobile :
     * -Money : 1623
     * -Money2 :
     * -Name :
     * -Nums : 3
     * -Odid : HPBT20160628 20161
     * -Omoney : 53150
     * -Orderdatetime : 2016/6/28
     * -Phone :
     * -Price : 50
     * -Productname : 委托代理
     * -Remark : 呃呃呃
     * -Scname :
     * -Servicetime : 服务月份：2016-07~2016-07
     * -Status : 2
     * -Status1 :
     * -Telephone :
     * -Utdatetime : 14:42
     * -Utid :
     * -Workername :
     */

    private String area;
    private String cfremark;
    private String cimobile;
    private String ciname;
    private String cityname;
    private String cmname;
    /**
     * Capitalized field: setCode assigns it without this. because the parameter code differs in
     * case, and Java treats the two as separate names.
     */
    private String Code;
    private String Companyname;
    /**
     * Holds only a time of day in the sample (14:42), as text.
     */
    private String datetime;
    private int Id;
    /**
     * An int amount; in the sample it matches omoney (53150).
     */
    private int insurance;
    private String Insurancename;
    private String jobnumber;
    /**
     * An int flag; the sample shows 0.
     */
    private int Leader;
    private String mobile;
    /**
     * Kept as a String, while Money beside it is an int, so the two cannot be compared without
     * parsing.
     */
    private String money2;
    private int Money;
    private String name;
    private int Nums;
    /**
     * The order code is free text; the sample includes a space, so it cannot be parsed as a
     * number.
     */
    private String Odid;
    private int omoney;
    private String Orderdatetime;
    private String Phone;
    /**
     * Unit price as an int (50 in the sample); the class computes no total from Price and Nums.
     */
    private int Price;
    private String Productname;
    private String remark;
    private String scname;
    /**
     * Holds a label and a month range together in one display string, so reading the range out
     * needs string parsing.
     */
    private String servicetime;
    /**
     * Text companion of the int Status below; the sample pairs Status 2 with an empty status1.
     */
    private String status1;
    private int Status;
    private String telephone;
    /**
     * Time-only text like datetime; the sample gives both the same value.
     */
    private String utdatetime;
    private String utid;
    private String Workername;



    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCfremark() {
        return cfremark;
    }

    public void setCfremark(String cfremark) {
        this.cfremark = cfremark;
    }

    public String getCimobile() {
        return cimobile;
    }

    public void setCimobile(String cimobile) {
        this.cimobile = cimobile;
    }

    public String getCiname() {
        return ciname;
    }

    public void setCiname(String ciname) {
        this.ciname = ciname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCmname() {
        return cmname;
    }

    public void setCmname(String cmname) {
        this.cmname = cmname;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        // Field and parameter differ only in case, so the plain assignment writes the field.
        Code = code;
    }

    public String getCompanyname() {
        return Companyname;
    }

    public void setCompanyname(String companyname) {
        Companyname = companyname;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public String getInsurancename() {
        return Insurancename;
    }

    public void setInsurancename(String insurancename) {
        Insurancename = insurancename;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public int getLeader() {
        return Leader;
    }

    public void setLeader(int leader) {
        Leader = leader;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public String getOdid() {
        return Odid;
    }

    public void setOdid(String odid) {
        Odid = odid;
    }

    public int getOmoney() {
        return omoney;
    }

    public void setOmoney(int omoney) {
        this.omoney = omoney;
    }

    public String getOrderdatetime() {
        return Orderdatetime;
    }

    public void setOrderdatetime(String orderdatetime) {
        Orderdatetime = orderdatetime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String productname) {
        Productname = productname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScname() {
        return scname;
    }

    public void setScname(String scname) {
        this.scname = scname;
    }

    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUtdatetime() {
        return utdatetime;
    }

    public void setUtdatetime(String utdatetime) {
        this.utdatetime = utdatetime;
    }

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    public String getWorkername() {
        return Workername;
    }

    public void setWorkername(String workername) {
        Workername = workername;
    }
}

/*
 * Mutable holder for the customer, place, time, images, services, remark, total and code of one
 * order while it is being assembled. Each field has a plain getter and setter with no checks. A
 * field not yet filled keeps its default: null for objects, 0 for cityid and allmoney. Because the
 * class is Serializable, the object can move between screens as one Intent extra, but only if
 * every list it holds is serializable too.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The order being dispatched, filled screen by screen from DistributeOrder to PayTheOrder.
 */
public class DispatchOrder implements Serializable {

    private String username;
    private String phone;
    /**
     * Set separately from city; nothing here keeps the id and the name in step.
     */
    private int cityid;
    private String city;
    private String sheng;
    private String shi;
    private String qu;
    private String address;
    private String time;
    private List<String> imglist;
    private String otype;
    /**
     * Typed List<?>, so nothing fixes what the elements are; a reader must cast them to whatever
     * type the filling screen stored.
     */
    private List<?> serviceList1;
    private List<?> serviceList2;
    private String remark;
    private double allmoney;
    /**
     * Null until set; nothing in this class fills it.
     */
    private String code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImglist() {
        return imglist;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImglist.
     */
    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public String getOtype() {
        return otype;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public List<?> getServiceList1() {
        return serviceList1;
    }

    public void setServiceList1(List<?> serviceList1) {
        this.serviceList1 = serviceList1;
    }

    public List<?> getServiceList2() {
        return serviceList2;
    }

    public void setServiceList2(List<?> serviceList2) {
        this.serviceList2 = serviceList2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(double allmoney) {
        this.allmoney = allmoney;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

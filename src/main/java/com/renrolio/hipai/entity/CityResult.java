/*
 * Holds one server reply as an error code, a message and a list of CityBean, each reachable
 * through a plain getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The city looked up by name: result's first row.
 */
public class CityResult implements Serializable {

    private int errcode;
    private String errmsg;
    /**
     * A list even when there is one city; an empty list has no first row to read.
     */
    private List<CityBean> result;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<CityBean> getResult() {
        return result;
    }

    public void setResult(List<CityBean> result) {
        this.result = result;
    }
}

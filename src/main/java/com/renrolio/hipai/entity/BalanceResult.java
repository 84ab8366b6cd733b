/*
 * Holds one server reply as an error code, an error message and a result list of BalanceBean, each
 * with a plain getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A balance: result's first row.
 */
public class BalanceResult implements Serializable {

    private int errcode;
    private String errmsg;
    /**
     * A list even for a single balance; reading the first row of an empty list throws
     * IndexOutOfBoundsException.
     */
    private List<BalanceBean> result;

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

    public List<BalanceBean> getResult() {
        return result;
    }

    public void setResult(List<BalanceBean> result) {
        this.result = result;
    }
}

/*
 * Maps a reply whose errcode and errmsg give the outcome and whose result lists SubsidyMoneyBean
 * rows. result is null until set, so check it before iterating.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The subsidies of an order.
 */
public class SubsidyMoneyResult implements Serializable {

    private int errcode;
    private String errmsg;
    private List<SubsidyMoneyBean> result;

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

    public List<SubsidyMoneyBean> getResult() {
        return result;
    }

    public void setResult(List<SubsidyMoneyBean> result) {
        this.result = result;
    }
}

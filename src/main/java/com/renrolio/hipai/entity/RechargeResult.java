/*
 * Holds one page reply as an error code, a message and a list of RechargeBean, the row type that
 * both wallet adapters display.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of wallet records; errmsg carries the total row count.
 */
public class RechargeResult implements Serializable {

    private int errcode;
    /**
     * The count comes as text, so parse it before comparing it with the rows loaded so far; for
     * example, 30 rows loaded out of 45 leaves 15 still to fetch.
     */
    private String errmsg;
    private List<RechargeBean> result;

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

    public List<RechargeBean> getResult() {
        return result;
    }

    public void setResult(List<RechargeBean> result) {
        this.result = result;
    }
}

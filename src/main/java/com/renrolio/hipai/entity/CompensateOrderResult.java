/*
 * Holds one page reply as an error code, a message and a list of CompensateOrderBean, each with a
 * plain getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of compensation claims; errmsg carries the total row count.
 */
public class CompensateOrderResult implements Serializable {

    private int errcode;
    /**
     * The count arrives as a String, so a caller needs Integer.parseInt, which turns "42" into 42
     * and throws NumberFormatException on non-numeric text.
     */
    private String errmsg;
    private List<CompensateOrderBean> result;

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

    public List<CompensateOrderBean> getResult() {
        return result;
    }

    public void setResult(List<CompensateOrderBean> result) {
        this.result = result;
    }
}

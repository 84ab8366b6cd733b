/*
 * Holds one page reply as an error code, a message and a list of OrderBean, each with a plain
 * getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of orders; errmsg carries the total row count.
 */
public class OrderResult implements Serializable {

    private int errcode;
    /**
     * Numeric content in a String; Integer.parseInt turns "120" into 120, and other text throws
     * NumberFormatException.
     */
    private String errmsg;
    private List<OrderBean> result;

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

    public List<OrderBean> getResult() {
        return result;
    }

    public void setResult(List<OrderBean> result) {
        this.result = result;
    }
}

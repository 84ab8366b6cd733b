package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * Reply of the seller api: errcode 0 is success, errmsg is shown, result carries a value.
 */
public class ResultMsg implements Serializable {

    private int errcode;
    private String errmsg;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

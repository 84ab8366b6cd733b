/*
 * Maps a reply carrying one UserBean under result, with errcode and errmsg for the outcome.
 * UserImpl.keepUser stores result only when errcode is 0 and result is non-null.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * Reply carrying the merchant.
 */
public class UserResult implements Serializable {

    private int errcode;
    private String errmsg;
    private UserBean result;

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

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
}

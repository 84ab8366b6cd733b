/*
 * Holds one server reply as an error code, a message and a list of NoticeBean, each with a plain
 * getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The notices: result holds them, newest first.
 */
public class NoticeResult implements Serializable {

    private int errcode;
    private String errmsg;
    /**
     * Nothing here sorts the list; its order is whatever the reply gave.
     */
    private List<NoticeBean> result;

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

    public List<NoticeBean> getResult() {
        return result;
    }

    public void setResult(List<NoticeBean> result) {
        this.result = result;
    }
}

/*
 * Maps a reply whose result lists ServiceSectionBean rows, each with a local ischeck flag, while
 * errcode and errmsg give the outcome. result is null until set, so check it before building a
 * list.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Service sections (or bank types) of a type id.
 */
public class TypeSection implements Serializable {

    private int errcode;
    private String errmsg;
    private List<ServiceSectionBean> result;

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

    public List<ServiceSectionBean> getResult() {
        return result;
    }

    public void setResult(List<ServiceSectionBean> result) {
        this.result = result;
    }
}

/*
 * Maps a server reply whose errcode and errmsg give the outcome and whose result carries
 * RecordPriceBean rows. Each field keeps its default, zero or null, until it is set, so callers
 * check result for null and emptiness before taking a row.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The total of a kind of wallet record: result's first row.
 */
public class RecordPriceResult implements Serializable {

    private int errcode;
    private String errmsg;
    private List<RecordPriceBean> result;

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

    public List<RecordPriceBean> getResult() {
        return result;
    }

    public void setResult(List<RecordPriceBean> result) {
        this.result = result;
    }
}

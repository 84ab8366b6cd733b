package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * Reply of the membership call: msg is set on success.
 */
public class UploadMemberResult implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

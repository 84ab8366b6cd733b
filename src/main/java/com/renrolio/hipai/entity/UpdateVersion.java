package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * The current app version: its name, the APK link and what it brings.
 */
public class UpdateVersion implements Serializable {

    private String num;
    private String link;
    private String remark;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

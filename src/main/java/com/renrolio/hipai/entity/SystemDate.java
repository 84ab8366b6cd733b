/*
 * Carries the date as one plain String, so the caller must parse it before any comparison or
 * arithmetic.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * The server's date, yyyy-MM-dd.
 */
public class SystemDate implements Serializable {

    private String dates;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}

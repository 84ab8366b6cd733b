/*
 * Holds one search's filters: a state number that picks the tab, plus name, mobile and a start and
 * stop time, all kept as plain text. Nothing here checks or formats them, and a fresh object has
 * state 0 and every text field null.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * The search that MyOrder keeps for the tab given by state.
 */
public class SearchOrderBean implements Serializable {

    private int state;
    private String name;
    private String mobile;
    /**
     * starttime and stoptime are free Strings, so whoever reads them has to compare or order them.
     */
    private String starttime;
    private String stoptime;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }
}

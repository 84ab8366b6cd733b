/*
 * Plain bean that pairs a numeric cityid with a name, each with a getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * A city the server serves.
 */
public class CityBean implements Serializable {

    private int cityid;
    private String name;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

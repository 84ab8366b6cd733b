/*
 * Pairs a server id and name with a local boolean. The server fields come from replies, while
 * ischeck stays false until a screen calls setIscheck.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * A service section (or bank type); ischeck is the screen's own tick.
 */
public class ServiceSectionBean implements Serializable {

    private int id;
    private String name;
    private boolean ischeck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}

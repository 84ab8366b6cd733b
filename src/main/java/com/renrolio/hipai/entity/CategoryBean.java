/*
 * Plain bean of a category's id, title, call_index, parent_id and a check flag, each with a getter
 * and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * A service category; ischeck is the screen's own tick.
 */
public class CategoryBean implements Serializable {

    private int id;
    private String title;
    private String call_index;
    private int parent_id;
    /**
     * Starts false and nothing here changes it. MainTypeAdapter highlights, and SubestTypeAdapter
     * ticks, any item whose flag is true.
     */
    private boolean ischeck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCall_index() {
        return call_index;
    }

    public void setCall_index(String call_index) {
        this.call_index = call_index;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Named ischeck rather than isIscheck; both adapters call it by this name.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}

/*
 * Plain bean of an id, a title and a sell price, each with a getter and setter.
 */
package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * A price tier of a service in a city.
 */
public class CategoryPrice implements Serializable {

    private int id;
    private String title;
    /**
     * A double that ServiceTypeListAdapter prints raw, so a price of 20 shows as 20.0.
     */
    private double sell_price;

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

    public double getSell_price() {
        return sell_price;
    }

    public void setSell_price(double sell_price) {
        this.sell_price = sell_price;
    }
}

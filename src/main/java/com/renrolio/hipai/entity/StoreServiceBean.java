package com.renrolio.hipai.entity;

import com.renrolio.hipai.utils.mylistview.SlideView;

import java.util.List;

/**
 * A chosen service of an order, built on the client: its id, type (name), the picked price tier
 * (info and price), the quantity and the fetched price tiers. slideView is the row now showing it.
 */
public class StoreServiceBean {

    private int id;
    private String type;
    private String info;
    private int num;
    private double price;
    private List<CategoryPrice> list;

    public SlideView slideView;

    public StoreServiceBean(int id, String type, String info, int num, double price) {
        this.id = id;
        this.type = type;
        this.info = info;
        this.num = num;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<CategoryPrice> getList() {
        return list;
    }

    public void setList(List<CategoryPrice> list) {
        this.list = list;
    }
}

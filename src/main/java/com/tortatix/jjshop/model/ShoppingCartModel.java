/*
 * Stores cart rows in the local database through LitePal: each instance is one row, and extending
 * DataSupport gives it LitePal's save, update and delete. Every field has a getter and setter
 * pair, and token lets the rows of different users share one table.
 */
package com.tortatix.jjshop.model;

import org.litepal.crud.DataSupport;

/**
 * One cart row, kept in the LitePal table ShoppingCartModel: a product (gid) in one spec (spc) and
 * attribute (attr) for one user (token), with its quantity, the three price levels, the points
 * earned (integral) and usable (available_integral), and checked (1 when ticked in the cart).
 */
public class ShoppingCartModel extends DataSupport {
    /**
     * LitePal treats a field named id as the primary key and fills it in when the row is first
     * saved.
     */
    private int id;
    private int gid;
    /**
     * Only this token tells one user's rows from another's, so a query for one user's cart must
     * filter on it.
     */
    private String token;
    private int number;
    private String title;
    private String attr;
    private String spc;
    /**
     * Prices are doubles here, unlike the string prices of the answer beans, so they must be
     * parsed when a row is made.
     */
    private double price;
    private double price1;
    private double price2;
    private String image;
    private int integral;
    private int available_integral;
    /**
     * An int flag rather than a boolean; a new row holds 0 until it is set.
     */
    private int checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getSpc() {
        return spc;
    }

    public void setSpc(String spc) {
        this.spc = spc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getAvailable_integral() {
        return available_integral;
    }

    public void setAvailable_integral(int available_integral) {
        this.available_integral = available_integral;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}

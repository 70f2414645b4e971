/*
 * Collects the order the buyer confirms before it is sent: the outer object holds the delivery
 * address, remark, invoice fields, total price and points, and data holds one GoodsDetailBean per
 * ordered row. Both classes declare only setters, so each value is put in by the caller and
 * nothing here reads it back. Whatever is never set stays null for strings and 0 for ints.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * The order FirmOrderActivity submits, sent to order/create as the json parameter: the address
 * (id, name, phone, pca, address), remark, invoice, price to pay, points earned (use_integral) and
 * points spent (available_integral), and the goods.
 */
public class OrderConfirmBean {
    /**
     * The address's id is an int, while every other address field is a string.
     */
    private int id;
    private String name;
    private String phone;
    private String pca;
    private String address;
    private String remark;
    /**
     * The amount to pay is kept as the string it was given; nothing here checks its format.
     */
    private String price;
    private String use_integral;
    private String available_integral;
    /**
     * The four invoice fields are independent strings, and this class requires none of them.
     */
    private String invoice_type;
    private String invoice_name;
    private String invoice_firm;
    private String invoice_duty;
    private List<GoodsDetailBean> data;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPca(String pca) {
        this.pca = pca;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public void setAvailable_integral(String available_integral) {
        this.available_integral = available_integral;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public void setInvoice_firm(String invoice_firm) {
        this.invoice_firm = invoice_firm;
    }

    public void setInvoice_duty(String invoice_duty) {
        this.invoice_duty = invoice_duty;
    }

    public void setData(List<GoodsDetailBean> data) {
        this.data = data;
    }

    /**
     * One ordered cart row.
     */
    public static class GoodsDetailBean {
        /**
         * gid is the product, and attr and spc pick its attribute and spec, as in a cart row.
         */
        private int gid;
        private String name;
        private String image;
        private String attr;
        private String spc;
        /**
         * The quantity is an int while price stays a string, so no row total is computed here.
         */
        private int number;
        private String price;
        private int integral;

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setSpc(String spc) {
            this.spc = spc;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}

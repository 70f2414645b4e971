/*
 * Parsed response with getters only; data holds one DataBean per product.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_brand: the products of one sub-category. content holds
 * the stock line the list shows.
 */
public class ClassProductBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * price arrives as a String, so any arithmetic needs it parsed first; volume is an int and
     * image1 a string.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private int volume;
        private String price;
        private String image1;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getVolume() {
            return volume;
        }

        public String getPrice() {
            return price;
        }

        public String getImage1() {
            return image1;
        }
    }
}

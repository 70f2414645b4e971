/*
 * Carries one home topic's product rows as parsed from the answer: data holds one DataBean per
 * product with its id, title, first image, three price strings, stock and sales volume. Only
 * getters are declared, so nothing in these classes changes a value once it is set.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_cateid: the products of one home topic.
 */
public class HomePageSecondListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String image1;
        /**
         * All three prices and the stock are strings, so a caller must parse them before doing any
         * arithmetic.
         */
        private String price;
        private String price1;
        private String price2;
        private String stock;
        private int volume;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage1() {
            return image1;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public String getStock() {
            return stock;
        }

        public int getVolume() {
            return volume;
        }
    }
}

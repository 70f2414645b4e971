/*
 * Holds one page of a category's products as parsed from the answer; each ProductsBean row carries
 * an id, title, stock, volume, a single price and the first image.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_list: one page of a category's products.
 */
public class ProductListBean {
    private List<ProductsBean> data;

    public List<ProductsBean> getData() {
        return data;
    }

    public static class ProductsBean {
        private int id;
        private String title;
        private String stock;
        private int volume;
        /**
         * Only one price string per row, unlike the three levels in the detail and home-topic
         * beans.
         */
        private String price;
        private String image1;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStock() {
            return stock;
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

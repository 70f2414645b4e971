/*
 * Parsed response with getters only; data holds one DataBean per topic.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_hot: the home topics. price1 is the old price.
 */
public class HomePageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * price and price1 are strings rather than numbers, so they must be parsed before any
     * arithmetic. cateid is an int kept next to the topic's own id.
     */
    public static class DataBean {
        private int id;
        private int cateid;
        private String image1;
        private String title;
        private String price;
        private String price1;
        private String content;

        public int getId() {
            return id;
        }

        public int getCateid() {
            return cateid;
        }

        public String getImage1() {
            return image1;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice1() {
            return price1;
        }

        public String getContent() {
            return content;
        }
    }
}

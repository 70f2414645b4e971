/*
 * Parsed response with getters only: one DataBean per carousel slide, each carrying just its image
 * string.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=carousel: the home page carousel images.
 */
public class HomePageBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}

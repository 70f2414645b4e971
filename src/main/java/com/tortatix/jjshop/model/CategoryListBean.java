/*
 * Parsed response with getters only: data is the list of categories, each an int id paired with
 * its name.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_category: the product categories.
 */
public class CategoryListBean {
    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }

    public static class CategoryBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

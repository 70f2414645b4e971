/*
 * Holds a category page's header data: data carries the category title and datas, which holds one
 * DatasBean per sub-category with its ids, name and image.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_category_sub: a category's title and its
 * sub-categories (gid is the category, id the sub-category).
 */
public class ProductNamBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * The list is named datas and sits inside data, so it lies two levels below the root.
         */
        private List<DatasBean> datas;

        public String getTitle() {
            return title;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int id;
            /**
             * A sub-category row holds both ids, so it needs no link back to its parent.
             */
            private int gid;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public int getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}

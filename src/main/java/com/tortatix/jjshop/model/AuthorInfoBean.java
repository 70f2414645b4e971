/*
 * Holds the response as parsed, with getters only. data carries the user's name, headimg, level
 * and integral.
 */
package com.tortatix.jjshop.model;

/**
 * login/get_info: the logged-in user; code 1 means success.
 */
public class AuthorInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Fields the response leaves out keep Java's defaults: null for the strings and 0 for the
     * ints.
     */
    public static class DataBean {
        private String name;
        private String headimg;
        private int level;
        private int integral;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getLevel() {
            return level;
        }

        public int getIntegral() {
            return integral;
        }
    }
}

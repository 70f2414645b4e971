/*
 * Holds the points answer: code and msg describe the result, total is the points sum, and data
 * holds one DataBean per record with its name, date string and points amount.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * user/integral: the user's points total and the records of points earned.
 */
public class IntegralBean {
    private int code;
    private String msg;
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String date;
        /**
         * An int, unlike date, which stays a string as received.
         */
        private int integral;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public int getIntegral() {
            return integral;
        }
    }
}

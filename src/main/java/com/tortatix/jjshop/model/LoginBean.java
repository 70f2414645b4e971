package com.tortatix.jjshop.model;

/**
 * login/other: state 1 with the user's token and price level, state 0 with msg.
 */
public class LoginBean {
    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data carries the token and level only with state 1, so check state before reading it.
     */
    public static class DataBean {
        private String token;
        private int level;

        public String getToken() {
            return token;
        }

        public int getLevel() {
            return level;
        }
    }
}

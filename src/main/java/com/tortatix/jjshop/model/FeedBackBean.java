package com.tortatix.jjshop.model;

/**
 * user/send_opinion: code 1 when the opinion was kept.
 */
public class FeedBackBean {
    private int code;
    private String msg;

    /**
     * 1 means the opinion was kept; any other value is a failure.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

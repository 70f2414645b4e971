package com.tortatix.jjshop.model;

/**
 * A plain answer: state 0 is a failure with msg.
 */
public class StringBean {
    /**
     * Only 0 marks a failure, in which case msg gives the reason.
     */
    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}

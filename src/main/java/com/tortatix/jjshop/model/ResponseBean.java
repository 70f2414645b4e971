package com.tortatix.jjshop.model;

/**
 * The answer of the address changes: code 1 means success, otherwise msg says why.
 */
public class ResponseBean {
    /**
     * Any code other than 1 is a failure, and msg then gives the reason.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package com.tortatix.jjshop.model;

/**
 * order/create with type Alipay: info is the order string wrapped in double quotes.
 */
public class AlipayBean {
    private String info;

    /**
     * Returned as received, with the surrounding quotes still in place.
     */
    public String getInfo() {
        return info;
    }
}

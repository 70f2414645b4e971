/*
 * Holds the answer of a WeChat-pay order: state and msg give the result, and code carries the six
 * fields that start the payment, all as strings.
 */
package com.tortatix.jjshop.model;

/**
 * order/create with type Wxpay: state 1 with the WeChat pay fields in code, otherwise msg.
 */
public class WXpayBean {
    private int state;
    private String msg;
    /**
     * Here code is an object, not a number as in the other answers, and it stays null unless the
     * answer has it.
     */
    private CodeBean code;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp stays the string it was received as.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

/*
 * Holds one page of orders as parsed from the answer: data lists OrderDetailBean entries, each
 * with its address, remark, tracking number, price, status and ordered goods. Only getters are
 * declared, and both nested classes implement Serializable so that a whole order can be
 * serialized.
 */
package com.tortatix.jjshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * order/index: one page of the user's orders of one status; code 1 means success.
 */
public class OrderListBean {
    private int code;
    private String msg;
    private List<OrderDetailBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderDetailBean> getData() {
        return data;
    }

    /**
     * One order; status "1" 待配送, "2" 配送中, "3" 已完成; fahuo is the tracking number.
     * Serializable because it travels in a bundle to OrderDetailActivity.
     */
    public static class OrderDetailBean implements Serializable {
        private String order_id;
        private String price;
        /**
         * A string, so it must be compared as "1", "2" or "3", not as a number.
         */
        private String status;
        private String name;
        private String phone;
        private String pca;
        private String address;
        private String remark;
        private String fahuo;
        /**
         * Java serialization walks this list, so every element type must be Serializable as well.
         */
        private List<GoodsDetailBean> goods;

        public String getOrder_id() {
            return order_id;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPca() {
            return pca;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getFahuo() {
            return fahuo;
        }

        public List<GoodsDetailBean> getGoods() {
            return goods;
        }

        /**
         * Must implement Serializable: serializing an OrderDetailBean writes its goods, and an
         * element that is not Serializable would make that throw NotSerializableException.
         */
        public static class GoodsDetailBean implements Serializable {
            private String name;
            private String image;
            private String attr;
            private String spc;
            /**
             * The quantity is an int while price is a string, so a line total needs parsing first.
             */
            private int number;
            private String price;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getAttr() {
                return attr;
            }

            public String getSpc() {
                return spc;
            }

            public int getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

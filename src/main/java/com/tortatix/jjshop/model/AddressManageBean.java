package com.tortatix.jjshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * index/ajax_private_select?action=my_address: the user's addresses.
 */
public class AddressManageBean {
    /**
     * Null when the response carries no data.
     */
    private List<AddressDetailBean> data;

    public List<AddressDetailBean> getData() {
        return data;
    }

    /**
     * One address; choose is "l" for the default address. Serializable because it travels in
     * bundles to the editor and back to the order screen.
     */
    public static class AddressDetailBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String pca;
        private String address;
        /**
         * Compared as text, not as a number or a boolean.
         */
        private String choose;

        public int getId() {
            return id;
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

        public String getChoose() {
            return choose;
        }
    }
}

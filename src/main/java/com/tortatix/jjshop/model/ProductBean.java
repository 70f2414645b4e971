/*
 * Holds one product's detail as parsed from the answer, wrapped in data. ProductDetailBean carries
 * the product-level prices and stock plus its images, content, attributes and a list of SpecBean
 * entries. Each spec has its own prices and stock, so the product-level and spec-level values can
 * differ.
 */
package com.tortatix.jjshop.model;

import java.util.List;

/**
 * index/ajax_public_select?action=service_detail: one product with its three price levels
 * (price, price1, price2), stock, sales volume, points, images, HTML content, attributes and specs.
 */
public class ProductBean {
    private ProductDetailBean data;

    public ProductDetailBean getData() {
        return data;
    }

    public static class ProductDetailBean {
        private int id;
        private String title;
        /**
         * Three price levels as strings; SpecBean names its first level price0 rather than price.
         */
        private String price;
        private String price1;
        private String price2;
        private String stock;
        /**
         * Sales volume is an int while stock is a string, so the two cannot be compared without
         * parsing.
         */
        private int volume;
        private int integral;
        /**
         * integral and available_integral are the same pair of point amounts that a
         * ShoppingCartModel row also has.
         */
        private int available_integral;
        /**
         * Four fixed image slots rather than a list; each one stays null if it is not set.
         */
        private String image1;
        private String image2;
        private String image3;
        private String image4;
        private String content;
        /**
         * Attributes are bare strings, while each spec is an object with its own prices.
         */
        private List<String> attr;
        private List<SpecBean> spec;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public String getStock() {
            return stock;
        }

        public int getVolume() {
            return volume;
        }

        public int getIntegral() {
            return integral;
        }

        public int getAvailable_integral() {
            return available_integral;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }

        public String getImage3() {
            return image3;
        }

        public String getImage4() {
            return image4;
        }

        public String getContent() {
            return content;
        }

        public List<String> getAttr() {
            return attr;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        /**
         * One spec with its own three prices and stock.
         */
        public static class SpecBean {
            private String title;
            private String price0;
            private String price1;
            private String price2;
            private String stock;

            public String getTitle() {
                return title;
            }

            public String getPrice0() {
                return price0;
            }

            public String getPrice1() {
                return price1;
            }

            public String getPrice2() {
                return price2;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}

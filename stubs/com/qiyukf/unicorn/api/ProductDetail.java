// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.ProductDetail): the product card
// sent into a consult.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    String title;
    String url;
    private String picture;
    private int show;

    public static class Builder {

        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public ProductDetail create() {
            return detail;
        }
    }
}

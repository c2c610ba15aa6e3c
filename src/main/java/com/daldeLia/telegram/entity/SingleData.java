/*
 * Wraps a single qr_url string as the data of a BaseResData response.
 */
package com.daldeLia.telegram.entity;

public class SingleData extends BaseResData {
    private SingleBean data;

    public SingleBean getData() {
        return this.data;
    }
    public void setData(SingleBean singleBean) {
        this.data = singleBean;
    }

    public static class SingleBean {
        /**
         * Stored as given; null until set and never checked to be a well-formed URL.
         */
        private String qr_url;

        public String getQr_url() {
            return this.qr_url;
        }
        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }
    }
}

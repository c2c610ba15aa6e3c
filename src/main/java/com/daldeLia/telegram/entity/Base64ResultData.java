/*
 * Response type extending BaseResData whose data is a Base64Bean.
 */
package com.daldeLia.telegram.entity;

public class Base64ResultData extends BaseResData {

    private Base64Bean data;

    public Base64Bean getData() {
        return data;
    }

    public void setData(Base64Bean data) {
        this.data = data;
    }

    /**
     * Holds an img string and a key string; nothing here decodes or checks img, and both are null
     * until set.
     */
    public static class Base64Bean {

        private String img;
        private String key;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}

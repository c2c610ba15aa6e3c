package com.daldeLia.telegram.entity;

import java.util.List;

/** Reply listing the hot search keys. */
public class HotKeyData extends BaseResData {
    private List<HotKeyBean> data;

    public HotKeyData() {
    }

    public List<HotKeyBean> getData() {
        return data;
    }

    public void setData(List<HotKeyBean> data) {
        this.data = data;
    }


    public static class HotKeyBean {
        private String hot_key;

        public HotKeyBean() {
        }

        public String getHot_key() {
            return hot_key;
        }

        public void setHot_key(String hot_key) {
            this.hot_key = hot_key;
        }

    }
}

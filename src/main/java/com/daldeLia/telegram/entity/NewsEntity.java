package com.daldeLia.telegram.entity;

/** Reply of news: one page of news. */
public class NewsEntity extends BaseResData {
    private NewsData data;

    public NewsEntity() {
    }

    public NewsData getData() {
        return data;
    }

    public void setData(NewsData data) {
        this.data = data;
    }

}

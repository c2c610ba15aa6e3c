package com.daldeLia.telegram.entity;

/** A tab: its key (date) and label (title). */
public class ScheduleDateBean {
    private String date;
    private String title;

    public ScheduleDateBean() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public ScheduleDateBean(String date, String title) {
        this.date = date;
        this.title = title;
    }
}

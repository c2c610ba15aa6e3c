package com.daldeLia.telegram.entity.live;

/** One entry of the live schedule date list. */
public class LiveTimeData {
    private String date;

    public LiveTimeData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}

/*
 * Pairs a time string with a list of LiveListData.LiveBean entries; both are stored and returned
 * as given and are null until set.
 */
package com.daldeLia.telegram.entity.live;

import java.util.List;

public class LiveTimeBean {
    private List<LiveListData.LiveBean> list;
    private String time;

    public List<LiveListData.LiveBean> getList() {
        return this.list;
    }

    public String getTime() {
        return this.time;
    }

    public void setList(List<LiveListData.LiveBean> list) {
        this.list = list;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Response type extending BaseResData whose data is a list of LiveDetailsBean, null until set.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class AnchorScheduleData extends BaseResData {
    private List<LiveDetailsBean> data;

    public List<LiveDetailsBean> getData() {
        return data;
    }

    public void setData(List<LiveDetailsBean> data) {
        this.data = data;
    }
}

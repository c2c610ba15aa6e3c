/*
 * Response wrapper on BaseResData whose data is the list of RecordCateBean categories; it is null
 * until set.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class RecordCateData extends BaseResData {

    private List<RecordCateBean> data;

    public List<RecordCateBean> getData() {
        return data;
    }

    public void setData(List<RecordCateBean> data) {
        this.data = data;
    }
}

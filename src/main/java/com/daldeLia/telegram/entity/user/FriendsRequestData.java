/*
 * Holds a list of ExtUserBean entries as the data field of a BaseResData subclass; the list is
 * null until set.
 */
package com.daldeLia.telegram.entity.user;

import com.daldeLia.telegram.entity.BaseResData;

import java.util.List;

public class FriendsRequestData extends BaseResData {
    private List<ExtUserBean> data;

    public List<ExtUserBean> getData() {
        return data;
    }

    public void setData(List<ExtUserBean> data) {
        this.data = data;
    }
}

/*
 * Wraps a list of GroupDetailsBean as the data of a BaseResData response; the list is stored and
 * returned by reference and is null until set.
 */
package com.daldeLia.telegram.entity.group;

import com.daldeLia.telegram.db.GroupDetailsBean;
import com.daldeLia.telegram.entity.BaseResData;

import java.util.List;

public class GroupListData extends BaseResData {
    private List<GroupDetailsBean> data;

    public List<GroupDetailsBean> getData() {
        return this.data;
    }

    public void setData(List<GroupDetailsBean> list) {
        this.data = list;
    }
}

/*
 * Response type extending BaseResData whose data is a GroupDetailsBean, null until set.
 */
package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.db.GroupDetailsBean;

public class CreateGroupData extends BaseResData {

    private GroupDetailsBean data;

    public GroupDetailsBean getData() {
        return data;
    }

    public void setData(GroupDetailsBean data) {
        this.data = data;
    }

}

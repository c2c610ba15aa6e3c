/*
 * Holds a single ExtUserBean as the data field of a BaseResData subclass; it stays null until set.
 */
package com.daldeLia.telegram.entity.user;

import com.daldeLia.telegram.entity.BaseResData;

public class UserInfoData extends BaseResData {
    private ExtUserBean data;

    public ExtUserBean getData() {
        return data;
    }

    public void setData(ExtUserBean data) {
        this.data = data;
    }

    public UserInfoData(){

    }
}

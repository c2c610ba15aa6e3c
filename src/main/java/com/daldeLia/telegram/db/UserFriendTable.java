/*
 * Mutable record pairing a uid with a BaseUserBean and a mixName string, plus an optional Long id;
 * it only stores and returns these values.
 */
package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

import com.daldeLia.telegram.entity.user.BaseUserBean;

@Keep
public class UserFriendTable {//列表的外部存储结构
    private Long id;

    /**
     * Package-private rather than private, so other classes in this package can read or write it
     * without the accessors.
     */
    String uid;

    private BaseUserBean bean;

    private String mixName;

    public UserFriendTable(Long id, String uid, BaseUserBean bean, String mixName) {
        this.id = id;
        this.uid = uid;
        this.bean = bean;
        this.mixName = mixName;
    }

    public UserFriendTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public BaseUserBean getBean() {
        return this.bean;
    }

    public void setBean(BaseUserBean bean) {
        this.bean = bean;
    }

    public String getMixName() {
        return this.mixName;
    }

    public void setMixName(String mixName) {
        this.mixName = mixName;
    }
}

package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

/**
 * Local copy of a user's name, remark and avatar, keyed by uid.
 */
@Keep
public class UserTable {
    private Long id;
    private String uid;
    private String avatar;
    private String name;
    private String remark;
    private String originalName;

    public UserTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

}

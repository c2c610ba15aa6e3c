package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

/**
 * Membership row (gid, uid).
 */
@Keep
public class GroupMemberTable {
    private Long id;
    private String gid;
    private String uid;

    public GroupMemberTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}

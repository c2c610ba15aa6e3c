/*
 * Mutable holder for an id, a type string, a list of users, a list of integer join entries and a
 * channel id, with a getter and setter for each.
 */
package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.entity.user.ExtUserBean;

import java.util.ArrayList;
import java.util.List;

public final class AgoraDataBean {
    private String id;
    private List<? extends ExtUserBean> userList;
    /**
     * type starts as "friend", joinList as an empty list and channelId as an empty string, so
     * those getters return non-null values until a setter passes null; id and userList start null.
     */
    private String type = "friend";
    private ArrayList<Integer> joinList = new ArrayList<>();
    private String channelId = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getId() {
        return this.id;
    }

    public final ArrayList<Integer> getJoinList() {
        return this.joinList;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Returns the stored list itself, cast to List<ExtUserBean>, without copying it.
     */
    public final List<ExtUserBean> getUserList() {
        return (List<ExtUserBean>) this.userList;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setJoinList(ArrayList<Integer> joinList) {
        this.joinList = joinList;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserList(List<? extends ExtUserBean> userList) {
        this.userList = userList;
    }
}

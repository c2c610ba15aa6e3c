package com.daldeLia.telegram.entity.socket;

/** Payload of a socket event (init, addFriend, removeFriend, revoke...). */
public class SocketEventBean {
    private String mid;
    private String from;
    private String uid;
    private String gid;
    private String id;
    private String type;

    public SocketEventBean() {
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

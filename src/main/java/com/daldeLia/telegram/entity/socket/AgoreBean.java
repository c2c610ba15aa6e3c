package com.daldeLia.telegram.entity.socket;

/** Data of a call invitation: time (s), user list, token. */
public class AgoreBean {
    private long time;
    private String user;
    private String uid_token;

    public AgoreBean() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUid_token() {
        return uid_token;
    }

    public void setUid_token(String uid_token) {
        this.uid_token = uid_token;
    }

}

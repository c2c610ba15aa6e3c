/*
 * Holds a voice notification's channel, time, two token strings and the users value. setUsers
 * keeps the raw users string and also derives usersList from it, and nothing else writes
 * usersList.
 */
package com.daldeLia.telegram.entity;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

@SuppressWarnings("unused")
public class NotifyVoiceData {
    private String channel;

    private int time;

    private String uid_token;

    private String user_token;

    private String users;

    /**
     * Has no setter; it stays null until setUsers runs, then holds either the parsed list or an
     * empty list.
     */
    private List<String> usersList;
    public NotifyVoiceData() {

    }
    public String getChannel() {
        return this.channel;
    }

    public int getTime() {
        return this.time;
    }

    public String getUid_token() {
        return this.uid_token;
    }

    public String getUser_token() {
        return this.user_token;
    }

    public String getUsers() {
        return this.users;
    }

    public List<String> getUsersList() {
        return this.usersList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUid_token(String uid_token) {
        this.uid_token = uid_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    /**
     * Stores the raw value, then builds usersList from it. A value without "[" has its double
     * quotes removed and is wrapped, so a,b becomes [a,b]. Double quotes are then stripped again
     * before parsing, so a bracketed "a","b" list is also passed to parseList unquoted. A null
     * argument throws on contains, and that exception is caught like any parse failure, so
     * usersList becomes an empty list rather than null.
     */
    public void setUsers(String users) {
        this.users = users;
        try {
            // wrap a bare comma-separated value into a JSON array before parsing
            if (!users.contains("["))
                users = "[" + users.replace("\"", "") + "]";
            this.usersList = JsonUtils.parseList(users.replace("\"", ""), String.class);
        } catch (Exception e) {
            this.usersList = new ArrayList<>();
        }
    }
}

/*
 * Plain holder of a uid, a room_id and a list of mid strings; unlike the response types in this
 * package it does not extend BaseResData.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class DeleteRoomMsgData {
    private String uid;
    private String room_id;
    private List<String> mid;


    public List<String> getMid() {
        return mid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUid() {
        return uid;
    }

    public void setMid(List<String> mid) {
        this.mid = mid;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

package com.daldeLia.telegram.entity;

/** Extras of a push notification; member_id is set for match pushes. */
public class JPushData {
    private String member_id;

    public JPushData() {
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

}

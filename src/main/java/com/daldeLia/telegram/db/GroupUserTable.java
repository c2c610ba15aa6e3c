/*
 * Plain mutable record for one group member as kept on the device, holding identity strings,
 * display names, three remark fields, an avatar, sorting and search helpers, a logout timestamp,
 * an attached ExtUserBean and a state string. It has no logic: values go in through the
 * eleven-argument constructor or the setters and come back through matching getters. @Keep tells
 * shrinking tools to leave the class and its members in place.
 */
package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

import com.daldeLia.telegram.entity.user.ExtUserBean;

@Keep
public class GroupUserTable {//群成员本地存储结构
    /**
     * Boxed Long, so it reads null until an id is assigned.
     */
    private Long id;
    private String key;
    private String gidUid;//群ID：用户ID
    private String nickname;//自己在这个群里面的昵称
    private String user_remark;//用户备注
    private String remark;//用户备注
    private String avatar;//群里面自定义的头像
    private String uid;
    private String letter;
    private String name;
    /**
     * remark, user_remark and remarks are three separate fields with their own accessors; setting
     * one never changes the others.
     */
    private String remarks;
    private String sortLetters;//显示数据拼音的首字母
    private String searchTag;//是否在搜索中显示
    /**
     * Primitive int, so it reads 0 until set, and neither constructor sets it.
     */
    private int logout_timestamp;//注销时间戳
    /**
     * Not a constructor argument; it stays null until setUser is called.
     */
    private ExtUserBean user;
    private String state;

    /**
     * Fills the eleven fields from id through remarks in parameter order. sortLetters, searchTag,
     * logout_timestamp, user and state keep their defaults (null, or 0 for logout_timestamp), so
     * callers must set those through setters.
     */
    public GroupUserTable(Long id, String key, String gidUid, String nickname, String user_remark, String remark,
                          String avatar, String uid, String letter, String name, String remarks) {
        this.id = id;
        this.key = key;
        this.gidUid = gidUid;
        this.nickname = nickname;
        this.user_remark = user_remark;
        this.remark = remark;
        this.avatar = avatar;
        this.uid = uid;
        this.letter = letter;
        this.name = name;
        this.remarks = remarks;
    }

    /**
     * Leaves every field null, or 0 for logout_timestamp, for code that fills the object through
     * setters.
     */
    public GroupUserTable() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGidUid() {
        return gidUid;
    }

    public void setGidUid(String gidUid) {
        this.gidUid = gidUid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getLogout_timestamp() {
        return logout_timestamp;
    }

    public void setLogout_timestamp(int logout_timestamp) {
        this.logout_timestamp = logout_timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ExtUserBean getUser() {
        return user;
    }

    public void setUser(ExtUserBean user) {
        this.user = user;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }
}

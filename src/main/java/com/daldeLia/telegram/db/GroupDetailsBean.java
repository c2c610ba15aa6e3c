package com.daldeLia.telegram.db;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * A group as the server sends it (lists_group, detail_group) and as stored locally, keyed by gid.
 */
@Keep
public class GroupDetailsBean implements Serializable {
    private Long id;
    private String gid;
    private String groupname;
    private String avatar;
    private String remark;
    private String name;
    private int total;
    private int num;
    private int role;
    private String user_remark;
    private String groupnotice;
    private String gaccount;
    private String managerId;
    private int is_show;
    private int is_disturb;
    private String add_friend;
    private int forbid_talk;
    private int agree_join;
    private int apply_count;
    private String nearbyNoticeMid;
    private String owner_uid;
    private String agora_user_list;
    private List<String> agoraList;
    private List<String> voice_list;
    private String agora_uid_token;
    private boolean isSelected;
    private boolean is_owner;

    public GroupDetailsBean() {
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

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getGroupnotice() {
        return groupnotice;
    }

    public void setGroupnotice(String groupnotice) {
        this.groupnotice = groupnotice;
    }

    public String getGaccount() {
        return gaccount;
    }

    public void setGaccount(String gaccount) {
        this.gaccount = gaccount;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(int is_disturb) {
        this.is_disturb = is_disturb;
    }

    public String getAdd_friend() {
        return add_friend;
    }

    public void setAdd_friend(String add_friend) {
        this.add_friend = add_friend;
    }

    public int getForbid_talk() {
        return forbid_talk;
    }

    public void setForbid_talk(int forbid_talk) {
        this.forbid_talk = forbid_talk;
    }

    public int getAgree_join() {
        return agree_join;
    }

    public void setAgree_join(int agree_join) {
        this.agree_join = agree_join;
    }

    public int getApply_count() {
        return apply_count;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public String getNearbyNoticeMid() {
        return nearbyNoticeMid;
    }

    public void setNearbyNoticeMid(String nearbyNoticeMid) {
        this.nearbyNoticeMid = nearbyNoticeMid;
    }

    public String getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(String owner_uid) {
        this.owner_uid = owner_uid;
    }

    public String getAgora_user_list() {
        return agora_user_list;
    }

    public void setAgora_user_list(String agora_user_list) {
        this.agora_user_list = agora_user_list;
    }

    public List<String> getAgoraList() {
        return agoraList;
    }

    public void setAgoraList(List<String> agoraList) {
        this.agoraList = agoraList;
    }

    public List<String> getVoice_list() {
        return voice_list;
    }

    public void setVoice_list(List<String> voice_list) {
        this.voice_list = voice_list;
    }

    public String getAgora_uid_token() {
        return agora_uid_token;
    }

    public void setAgora_uid_token(String agora_uid_token) {
        this.agora_uid_token = agora_uid_token;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public static class StringListConverter extends SerializableConverter<List<String>> {
    }

    public boolean isIs_owner() {
        return is_owner;
    }

    public void setIs_owner(boolean is_owner) {
        this.is_owner = is_owner;
    }
}

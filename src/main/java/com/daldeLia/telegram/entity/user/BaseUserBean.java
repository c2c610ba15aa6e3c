/*
 * Carries one user's profile fields and flattens them into an Android Parcel so the object can be
 * passed between components. Because a Parcel stores no field names, the Parcel constructor and
 * writeToParcel must handle the same fields in the same order. CREATOR sends all unparceling
 * through that constructor. Subclasses append their own fields after this class's, so they depend
 * on this order staying fixed. Besides the profile data, the object holds list-display state such
 * as the checked flag and the sort letters.
 */
package com.daldeLia.telegram.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseUserBean implements Parcelable {
    /**
     * Boxed Long so it can be null; parceling writes a presence byte before it so that null
     * survives the round trip.
     */
    private Long _id;
    private String uid;
    private String nickname;
    private String avatar;
    private String remark;
    private String sign;
    /**
     * Kept alongside letter: setSortLetters writes both, while setLetter changes only letter, so
     * the two can differ.
     */
    private String sortLetters;
    private String username;
    private String letter;
    //是否被选中
    private boolean isChecked = false;
    //角色  0--内部  1--外部  2--组
    private int role;
    //国际区号
    private int country_type = 1;

    //占位头像
    private String qiniu_url_1;
    //自定义占位头像
    private String qiniu_url_2;
    private int is_assistant;//小助手   1:是'  0:不是',
    //被禁用账号  正常用户:onl  被禁用: off
    private String state;
    //注销账号(monkey账号)  注销时间戳
    private int logout_timestamp;
    //循息数员消息速递重点号个人号 是否在直播  1:直播  0:未直播',
    private int is_live;
    //上级号码
    private String member_id;

    /**
     * Leaves every field at its declared default, so country_type starts at 1, isChecked at false
     * and all references at null.
     */
    public BaseUserBean(){

    }

    /**
     * Sets thirteen fields. sortLetters, isChecked, country_type, both qiniu_url fields and
     * is_assistant are not parameters and keep their defaults, with country_type staying 1.
     */
    public BaseUserBean(Long _id, String uid, String nickname, String avatar, String remark, String sign, String username, String letter, int role,String state,int logout_timestamp,int is_live,String member_id) {
        this._id = _id;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.remark = remark;
        this.sign = sign;
        this.username = username;
        this.letter = letter;
        this.role = role;
        this.state = state;
        this.logout_timestamp = logout_timestamp;
        this.is_live = is_live;
        this.member_id = member_id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading out of order would
     * shift every later value into the wrong field. It is public so a subclass can call it first
     * and then read its own fields.
     */
    public BaseUserBean(Parcel in) {
        // A leading 0 byte means _id was null and no long follows; any other byte means a long
        // comes next. For example, _id 42 arrives as byte 1 and then 42.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        remark = in.readString();
        sign = in.readString();
        sortLetters = in.readString();
        username = in.readString();
        letter = in.readString();
        // Booleans travel as one byte, so any non-zero byte reads back as true.
        isChecked = in.readByte() != 0;
        role = in.readInt();
        country_type = in.readInt();
        qiniu_url_1 = in.readString();
        qiniu_url_2 = in.readString();
        is_assistant = in.readInt();
        state = in.readString();
        logout_timestamp = in.readInt();
        is_live = in.readInt();
        member_id = in.readString();
    }

    /**
     * Android uses this static field to unparcel: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size whose entries are null.
     */
    public static final Creator<BaseUserBean> CREATOR = new Creator<BaseUserBean>() {
        @Override
        public BaseUserBean createFromParcel(Parcel in) {
            return new BaseUserBean(in);
        }

        @Override
        public BaseUserBean[] newArray(int size) {
            return new BaseUserBean[size];
        }
    };

    public int getCountry_type() {
        return country_type;
    }

    public void setCountry_type(int country_type) {
        this.country_type = country_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Also overwrites letter, so after this call both fields hold the same value.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
        this.letter = sortLetters;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getQiniu_url_1() {
        return qiniu_url_1;
    }

    public void setQiniu_url_1(String qiniu_url_1) {
        this.qiniu_url_1 = qiniu_url_1;
    }

    public String getQiniu_url_2() {
        return qiniu_url_2;
    }

    public void setQiniu_url_2(String qiniu_url_2) {
        this.qiniu_url_2 = qiniu_url_2;
    }

    public int getIs_assistant() {
        return is_assistant;
    }

    public void setIs_assistant(int is_assistant) {
        this.is_assistant = is_assistant;
    }

    public int getLogout_timestamp() {
        return logout_timestamp;
    }

    public void setLogout_timestamp(int logout_timestamp) {
        this.logout_timestamp = logout_timestamp;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte that the Parcel constructor checks before reading a long.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(remark);
        dest.writeString(sign);
        dest.writeString(sortLetters);
        dest.writeString(username);
        dest.writeString(letter);
        // true is written as 1 and false as 0, matching the non-zero test on reading.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(role);
        dest.writeInt(country_type);
        dest.writeString(qiniu_url_1);
        dest.writeString(qiniu_url_2);
        dest.writeInt(is_assistant);
        dest.writeString(state);
        dest.writeInt(logout_timestamp);
        dest.writeInt(is_live);
        // Last base field; a subclass's fields start right after it, so a new field added here
        // also has to be read at the end of the Parcel constructor.
        dest.writeString(member_id);
    }
}

/*
 * Extends the base user record with account, login, group-membership and mute fields, and extends
 * its parceling to cover them. writeToParcel lets the base class write its fields first and then
 * appends this class's own. The Parcel constructor calls the base constructor and then reads the
 * extra fields back in that same order, so the two lists must change together. Its own CREATOR
 * makes unparceling produce an ExtUserBean that includes every field.
 */
package com.daldeLia.telegram.entity.user;

import android.os.Parcel;

public class ExtUserBean extends BaseUserBean {

    /**
     * Parceled as the third of three flag bytes, after isSelected and is_friend, even though it is
     * declared first.
     */
    private boolean isGroupMenu;

    public boolean isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    //是否是好友
    private boolean is_friend;
    private String nid;
    private String phone;
    //账号状态 1010  正常(可登陆)  1011 封禁(不可登陆)
    private String account_state;
    private String ip;
    private String code;
    private String token;

    /**
     * Held as a String, unlike the base class's int logout_timestamp.
     */
    private String timestamp;
    //是否被选中
    private boolean isSelected = false;
    private int resource;//resource 被加的入资源类型 1:置顶  2:工作  3:圈子  4:群  5:其他  6:通讯录  7:二维码 8:名片',
    private String push_name;//推送名
    private String operation;//操作role 30:管理  40:群主' 50:好友'
    private String qrcode;
    private String user_remark;//用户自己设置的备注
    private int local;//群聊中的成员在群里的等级  0普通成员 1群管理 2群主
    private int clear_msg;//是否设置自动清除消息
    private String name;//禁言人名字
    private String remarks;//禁言理由
    private int identity;//标识被禁言的是群还是群成员  1群  2群成员
    private String msg;
    //是否开启群消息盲
    private int is_disturb;

    /**
     * All fields keep their defaults, so isSelected and is_friend start false and all strings
     * start null.
     */
    public ExtUserBean(){
        super();
    }

    public String getAccount_state() {
        return account_state;
    }

    public void setAccount_state(String account_state) {
        this.account_state = account_state;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getPush_name() {
        return push_name;
    }

    public void setPush_name(String push_name) {
        this.push_name = push_name;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public boolean isGroupMenu() {
        return isGroupMenu;
    }

    public void setGroupMenu(boolean groupMenu) {
        isGroupMenu = groupMenu;
    }

    public int getClear_msg() {
        return clear_msg;
    }

    public void setClear_msg(int clear_msg) {
        this.clear_msg = clear_msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(int is_disturb) {
        this.is_disturb = is_disturb;
    }

    /**
     * super(in) must run first because writeToParcel writes the base fields before these. It then
     * reads twenty-two fields in the written sequence; reading any out of order would misalign
     * everything after it.
     */
    public ExtUserBean(Parcel in) {
        super(in);
        nid = in.readString();
        phone = in.readString();
        account_state = in.readString();
        ip = in.readString();
        code = in.readString();
        token = in.readString();
        timestamp = in.readString();
        // The three flags come in the order isSelected, is_friend, isGroupMenu, one byte each, and
        // any non-zero byte reads as true.
        isSelected = in.readByte() != 0;
        is_friend = in.readByte() != 0;
        isGroupMenu = in.readByte() != 0;
        resource = in.readInt();
        push_name = in.readString();
        operation = in.readString();
        qrcode = in.readString();
        user_remark = in.readString();
        local = in.readInt();
        clear_msg = in.readInt();
        name = in.readString();
        remarks = in.readString();
        identity = in.readInt();
        msg = in.readString();
        is_disturb = in.readInt();
    }

    /**
     * Unparceling through this CREATOR builds an ExtUserBean that reads both the base and the
     * extra fields. Reading the same bytes with the base CREATOR would consume only the base
     * fields and leave the rest unread.
     */
    public static final Creator<ExtUserBean> CREATOR = new Creator<ExtUserBean>() {
        @Override
        public ExtUserBean createFromParcel(Parcel in) {
            return new ExtUserBean(in);
        }

        @Override
        public ExtUserBean[] newArray(int size) {
            return new ExtUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 as the base class does, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before the appends so that the byte layout matches the order the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(nid);
        dest.writeString(phone);
        dest.writeString(account_state);
        dest.writeString(ip);
        dest.writeString(code);
        dest.writeString(token);
        dest.writeString(timestamp);
        // Each flag is written as 1 or 0 in the same order the constructor reads them.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (is_friend ? 1 : 0));
        dest.writeByte((byte) (isGroupMenu ? 1 : 0));
        dest.writeInt(resource);
        dest.writeString(push_name);
        dest.writeString(operation);
        dest.writeString(qrcode);
        dest.writeString(user_remark);
        dest.writeInt(local);
        dest.writeInt(clear_msg);
        dest.writeString(name);
        dest.writeString(remarks);
        dest.writeInt(identity);
        dest.writeString(msg);
        // Last field written; a new field belongs after it and after the matching read at the end
        // of the Parcel constructor.
        dest.writeInt(is_disturb);
    }
}

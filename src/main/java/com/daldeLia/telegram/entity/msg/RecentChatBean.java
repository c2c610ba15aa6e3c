package com.daldeLia.telegram.entity.msg;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * One row of the recent-chat list (id = friend uid or gid, type "friend"/"group"); stored serialized in RecentChatListTable.bean.
 */
@Keep
public class RecentChatBean implements Parcelable, Serializable {
    private Long _id;
    private String id;
    private String type;
    private String name;
    private String nickname;
    private String avatar;
    private String content;
    private String content_type;
    private String sub_type;
    private int timestamp;
    private int unread_count;
    private String draft;
    private String readMid;
    private boolean readAudio;
    private boolean remind;
    private String mid;
    private int is_top;
    private int is_disturb;
    private long topTime;
    private int from_anchor;
    private String member_id;
    private int isLive;
    private int isOnline;
    private String fromUserName;
    private String remark;
    private boolean isSelected;

    public RecentChatBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getReadMid() {
        return readMid;
    }

    public void setReadMid(String readMid) {
        this.readMid = readMid;
    }

    public boolean getReadAudio() {
        return readAudio;
    }

    public void setReadAudio(boolean readAudio) {
        this.readAudio = readAudio;
    }

    public boolean getRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(int is_disturb) {
        this.is_disturb = is_disturb;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public int getFrom_anchor() {
        return from_anchor;
    }

    public void setFrom_anchor(int from_anchor) {
        this.from_anchor = from_anchor;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    protected RecentChatBean(Parcel in) {
        _id = in.readByte() == 0 ? null : in.readLong();
        id = in.readString();
        type = in.readString();
        name = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        content_type = in.readString();
        sub_type = in.readString();
        timestamp = in.readInt();
        unread_count = in.readInt();
        draft = in.readString();
        readMid = in.readString();
        readAudio = in.readByte() != 0;
        remind = in.readByte() != 0;
        mid = in.readString();
        is_top = in.readInt();
        is_disturb = in.readInt();
        topTime = in.readLong();
        from_anchor = in.readInt();
        member_id = in.readString();
        isLive = in.readInt();
        isOnline = in.readInt();
        fromUserName = in.readString();
        remark = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<RecentChatBean> CREATOR = new Creator<RecentChatBean>() {
        @Override
        public RecentChatBean createFromParcel(Parcel in) {
            return new RecentChatBean(in);
        }

        @Override
        public RecentChatBean[] newArray(int size) {
            return new RecentChatBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(content_type);
        dest.writeString(sub_type);
        dest.writeInt(timestamp);
        dest.writeInt(unread_count);
        dest.writeString(draft);
        dest.writeString(readMid);
        dest.writeByte((byte) (readAudio ? 1 : 0));
        dest.writeByte((byte) (remind ? 1 : 0));
        dest.writeString(mid);
        dest.writeInt(is_top);
        dest.writeInt(is_disturb);
        dest.writeLong(topTime);
        dest.writeInt(from_anchor);
        dest.writeString(member_id);
        dest.writeInt(isLive);
        dest.writeInt(isOnline);
        dest.writeString(fromUserName);
        dest.writeString(remark);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

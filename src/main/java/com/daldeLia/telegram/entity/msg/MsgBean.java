package com.daldeLia.telegram.entity.msg;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * One chat message: sent and received over the socket, stored in the MsgBean table (key = "friend"+uid or "group"+gid),
 * passed in intents. roomId, textColor and the role flags below isChecked are set on the screen and not stored.
 */
@Keep
public class MsgBean implements Parcelable, Serializable {
    private Long id;
    private String key;
    private String mid;
    private String type;
    private String from;
    private String to;
    private String uid;
    private String content;
    private String content_type;
    private String sub_type;
    private int timestamp;
    private int time;
    private int orientation;
    private int msgStatus;
    private boolean isRead;
    private boolean isVoicePlay;
    private boolean isPlay;
    private int isAutoClean;
    private String localAudioPath;
    private String compressPath;
    private String remark;
    private String sendId;
    private String avatar;
    private String nickname;
    private String name;
    private String from_avatar;
    private String from_name;
    private String from_name_remark;
    private String to_avatar;
    private String to_name;
    private int from_anchor;
    private String groupname;
    private int is_disturb;
    private int unread_count;
    private String roomId;
    private String textColor;
    private boolean isChecked;
    private boolean isSelected;
    private boolean isReSending;
    private boolean fileExist;
    private boolean isManager;
    private boolean isCustomServer;
    private boolean isAssistant;
    private boolean isAnchor;
    private boolean isSelf;

    public MsgBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsVoicePlay() {
        return isVoicePlay;
    }

    public void setIsVoicePlay(boolean isVoicePlay) {
        this.isVoicePlay = isVoicePlay;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public int getIsAutoClean() {
        return isAutoClean;
    }

    public void setIsAutoClean(int isAutoClean) {
        this.isAutoClean = isAutoClean;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getFrom_name_remark() {
        return from_name_remark;
    }

    public void setFrom_name_remark(String from_name_remark) {
        this.from_name_remark = from_name_remark;
    }

    public String getTo_avatar() {
        return to_avatar;
    }

    public void setTo_avatar(String to_avatar) {
        this.to_avatar = to_avatar;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public int getFrom_anchor() {
        return from_anchor;
    }

    public void setFrom_anchor(int from_anchor) {
        this.from_anchor = from_anchor;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(int is_disturb) {
        this.is_disturb = is_disturb;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsReSending() {
        return isReSending;
    }

    public void setIsReSending(boolean isReSending) {
        this.isReSending = isReSending;
    }

    public boolean isFileExist() {
        return fileExist;
    }

    public void setFileExist(boolean fileExist) {
        this.fileExist = fileExist;
    }

    public boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    public boolean getIsCustomServer() {
        return isCustomServer;
    }

    public void setIsCustomServer(boolean isCustomServer) {
        this.isCustomServer = isCustomServer;
    }

    public boolean getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(boolean isAssistant) {
        this.isAssistant = isAssistant;
    }

    public boolean getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    protected MsgBean(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        key = in.readString();
        mid = in.readString();
        type = in.readString();
        from = in.readString();
        to = in.readString();
        uid = in.readString();
        content = in.readString();
        content_type = in.readString();
        sub_type = in.readString();
        timestamp = in.readInt();
        time = in.readInt();
        orientation = in.readInt();
        msgStatus = in.readInt();
        isRead = in.readByte() != 0;
        isVoicePlay = in.readByte() != 0;
        isPlay = in.readByte() != 0;
        isAutoClean = in.readInt();
        localAudioPath = in.readString();
        compressPath = in.readString();
        remark = in.readString();
        sendId = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        name = in.readString();
        from_avatar = in.readString();
        from_name = in.readString();
        from_name_remark = in.readString();
        to_avatar = in.readString();
        to_name = in.readString();
        from_anchor = in.readInt();
        groupname = in.readString();
        is_disturb = in.readInt();
        unread_count = in.readInt();
        roomId = in.readString();
        textColor = in.readString();
        isChecked = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isReSending = in.readByte() != 0;
        fileExist = in.readByte() != 0;
        isManager = in.readByte() != 0;
        isCustomServer = in.readByte() != 0;
        isAssistant = in.readByte() != 0;
        isAnchor = in.readByte() != 0;
        isSelf = in.readByte() != 0;
    }

    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel in) {
            return new MsgBean(in);
        }

        @Override
        public MsgBean[] newArray(int size) {
            return new MsgBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(key);
        dest.writeString(mid);
        dest.writeString(type);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(uid);
        dest.writeString(content);
        dest.writeString(content_type);
        dest.writeString(sub_type);
        dest.writeInt(timestamp);
        dest.writeInt(time);
        dest.writeInt(orientation);
        dest.writeInt(msgStatus);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isVoicePlay ? 1 : 0));
        dest.writeByte((byte) (isPlay ? 1 : 0));
        dest.writeInt(isAutoClean);
        dest.writeString(localAudioPath);
        dest.writeString(compressPath);
        dest.writeString(remark);
        dest.writeString(sendId);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(name);
        dest.writeString(from_avatar);
        dest.writeString(from_name);
        dest.writeString(from_name_remark);
        dest.writeString(to_avatar);
        dest.writeString(to_name);
        dest.writeInt(from_anchor);
        dest.writeString(groupname);
        dest.writeInt(is_disturb);
        dest.writeInt(unread_count);
        dest.writeString(roomId);
        dest.writeString(textColor);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isReSending ? 1 : 0));
        dest.writeByte((byte) (fileExist ? 1 : 0));
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeByte((byte) (isCustomServer ? 1 : 0));
        dest.writeByte((byte) (isAssistant ? 1 : 0));
        dest.writeByte((byte) (isAnchor ? 1 : 0));
        dest.writeByte((byte) (isSelf ? 1 : 0));
    }
}

package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

/**
 * Mute and pin flags of one chat; from = the chat key.
 */
@Keep
public class ChatRelationTable {
    private Long id;
    private String from;
    private int isDisturb;
    private int isTop;
    private long topTime;

    public ChatRelationTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

}

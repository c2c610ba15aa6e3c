/*
 * Plain holder for one news entry: title, desc, detail, face, ctime and id, each with a final
 * getter and setter and no other logic.
 */
package com.daldeLia.telegram.entity;

public final class NewsBean {

    private String title;
    private String desc;

    /**
     * Kept as the int it was set to; nothing here converts or formats it.
     */
    private int ctime;
    private String detail;
    private String face;

    /**
     * Reads as 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;

    public final int getCtime() {
        return ctime;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getFace() {
        return face;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setFace(String face) {
        this.face = face;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}

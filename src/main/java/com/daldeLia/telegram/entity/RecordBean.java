/*
 * One record entry: id, match_id, image, video, title and two timestamp strings. Each has a final
 * getter and setter with no checks, and the ints read as 0 when unset.
 */
package com.daldeLia.telegram.entity;

public final class RecordBean {

    private int id;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int match_id;
    private String image;
    private String video;
    private String title;
    /**
     * updated_at and created_at are kept as the strings they were set to; nothing here parses them
     * into dates.
     */
    private String updated_at;
    private String created_at;


    public final String getCreated_at() {
        return created_at;
    }

    public final int getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final int getMatch_id() {
        return match_id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUpdated_at() {
        return updated_at;
    }

    public final String getVideo() {
        return video;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public final void setVideo(String video) {
        this.video = video;
    }
}

/*
 * Holds one recorded-video entry for a match: two teams, each with an avatar, a name and an
 * integer score, plus a match id, time, title, a text score and a video type. Every getter returns
 * its field as last set, and every setter stores its argument unchecked, with no value derived
 * from another field. The class and all its accessors are final, so it cannot be subclassed or
 * overridden.
 */
package com.daldeLia.telegram.entity;

public final class RecordVideoBean {
    private String away_avatar;
    /**
     * Integer scores default to 0 until set, so an unset score and a real zero look the same.
     */
    private int away_score;
    private String away_team_name;
    private String home_avatar;
    private int home_score;
    private String home_team_name;
    private int match_id;
    /**
     * Stored as raw text; nothing here parses it or checks its format.
     */
    private String match_time;
    private String match_title;
    /**
     * Kept apart from home_score and away_score, and no setter updates one from the others, so the
     * text score and the two integers can disagree.
     */
    private String score;
    private String video_type;

    public final String getAway_avatar() {
        return away_avatar;
    }
    public final int getAway_score() {
        return away_score;
    }
    public final String getAway_team_name() {
        return away_team_name;
    }
    public final String getHome_avatar() {
        return home_avatar;
    }
    public final int getHome_score() {
        return home_score;
    }
    public final String getHome_team_name() {
        return home_team_name;
    }
    public final int getMatch_id() {
        return match_id;
    }
    public final String getMatch_time() {
        return match_time;
    }
    public final String getMatch_title() {
        return match_title;
    }
    public final String getScore() {
        return score;
    }
    public final String getVideo_type() {
        return video_type;
    }
    public final void setAway_avatar(String away_avatar) {
        this.away_avatar = away_avatar;
    }
    public final void setAway_score(int away_score) {
        this.away_score = away_score;
    }
    public final void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }
    public final void setHome_avatar(String home_avatar) {
        this.home_avatar = home_avatar;
    }
    public final void setHome_score(int home_score) {
        this.home_score = home_score;
    }
    public final void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }
    public final void setMatch_id(int match_id) {
        this.match_id = match_id;
    }
    public final void setMatch_time(String match_time) {
        this.match_time = match_time;
    }
    public final void setMatch_title(String match_title) {
        this.match_title = match_title;
    }
    public final void setScore(String score) {
        this.score = score;
    }
    public final void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}

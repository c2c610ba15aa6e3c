/*
 * Holds the details of one live room or match broadcast as a plain data object, and lets Android
 * pass it between components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same 30 values in exactly the same order, because a Parcel stores values by position, not by
 * name. Nine members are never written to the parcel: tournament_type, screen_url, home_name_zh,
 * screen_url_m3u8, nickname, anchor, id, match_time_int and day. A copy rebuilt from a parcel
 * therefore has null or 0 in those members, whatever the sender held. The only setter with logic
 * is setVideo_url, which can also overwrite url.
 */
package com.daldeLia.telegram.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldeLia.telegram.entity.live.TVUser;

import java.util.List;

public class LiveDetailsBean implements Parcelable{

    /**
     * Of these Strings, tournament_type, screen_url, home_name_zh, screen_url_m3u8 and nickname
     * are not parcelled, so they arrive as null after an unparcel. All the others are written and
     * read as strings in the fixed sequence.
     */
    private String uid,home_team_zh,skin,away_logo,viewer,on_time,color,home_score,
            url,video_url,league_name_zh,tournament_type,home_logo,tv_id,cover,
            screen_url,username,tournament_id,home_name_zh,screen_url_m3u8,video,start_time,
            room_id,member_id,room_user_num,
            away_score,nickname,type,face,away_team_zh;
    /**
     * Not written to the parcel, so an unparcelled copy has a null anchor list even if the sender
     * had one.
     */
    private List<TVUser> anchor;
    /**
     * state, is_friend and start_time_int are parcelled with writeInt/readInt, while id and
     * match_time_int are not parcelled and come back as 0.
     */
    private int id,match_time_int,start_time_int,is_friend,state;
    /**
     * league_id and title travel in the parcel; day does not and is null after unparcelling.
     */
    private String league_id,title,day;

    /**
     * Reads values in the same order that writeToParcel wrote them. If a read is added, removed or
     * moved here without the same change in writeToParcel, every later value shifts into the wrong
     * field. It could also be read with the wrong type, as when a string lands where readInt
     * expects the state int. Fields are assigned directly, so setVideo_url's copying into url does
     * not run here.
     */
    public LiveDetailsBean(Parcel parcel) {
        this.away_logo = parcel.readString();
        this.away_score = parcel.readString();
        this.away_team_zh = parcel.readString();
        this.color = parcel.readString();
        this.cover = parcel.readString();
        this.face = parcel.readString();
        this.home_logo = parcel.readString();
        this.home_score = parcel.readString();
        this.home_team_zh = parcel.readString();
        this.league_id = parcel.readString();
        this.league_name_zh = parcel.readString();
        this.member_id = parcel.readString();
        this.on_time = parcel.readString();
        this.room_user_num = parcel.readString();
        this.skin = parcel.readString();
        this.start_time = parcel.readString();
        // The first non-string value in the sequence; its position must stay paired with the
        // writeInt of state in writeToParcel.
        this.state = parcel.readInt();
        this.tv_id = parcel.readString();
        this.type = parcel.readString();
        this.url = parcel.readString();
        this.username = parcel.readString();
        this.video = parcel.readString();
        this.viewer = parcel.readString();
        this.room_id = parcel.readString();
        this.uid = parcel.readString();
        this.is_friend = parcel.readInt();
        this.start_time_int = parcel.readInt();
        this.title = parcel.readString();
        this.tournament_id = parcel.readString();
        this.video_url = parcel.readString();
    }
    /**
     * Leaves every field null or 0 until the setters fill it.
     */
    public LiveDetailsBean(){

    }

    public List<TVUser> getAnchor() {
        return anchor;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getAway_team_zh() {
        return away_team_zh;
    }

    public String getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getDay() {
        return day;
    }

    public String getFace() {
        return face;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getHome_name_zh() {
        return home_name_zh;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getHome_team_zh() {
        return home_team_zh;
    }

    public int getId() {
        return id;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public String getLeague_id() {
        return league_id;
    }

    public String getLeague_name_zh() {
        return league_name_zh;
    }

    public int getMatch_time_int() {
        return match_time_int;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOn_time() {
        return on_time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_user_num() {
        return room_user_num;
    }

    public String getScreen_url() {
        return screen_url;
    }

    public String getScreen_url_m3u8() {
        return screen_url_m3u8;
    }

    public String getSkin() {
        return skin;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStart_time_int() {
        return start_time_int;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTournament_id() {
        return tournament_id;
    }

    public String getTournament_type() {
        return tournament_type;
    }

    public String getTv_id() {
        return tv_id;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getViewer() {
        return viewer;
    }

    public void setAnchor(List<TVUser> anchor) {
        this.anchor = anchor;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public void setAway_team_zh(String away_team_zh) {
        this.away_team_zh = away_team_zh;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public void setHome_name_zh(String home_name_zh) {
        this.home_name_zh = home_name_zh;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setHome_team_zh(String home_team_zh) {
        this.home_team_zh = home_team_zh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public void setLeague_name_zh(String league_name_zh) {
        this.league_name_zh = league_name_zh;
    }

    public void setMatch_time_int(int match_time_int) {
        this.match_time_int = match_time_int;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_user_num(String room_user_num) {
        this.room_user_num = room_user_num;
    }

    public void setScreen_url(String screen_url) {
        this.screen_url = screen_url;
    }

    public void setScreen_url_m3u8(String screen_url_m3u8) {
        this.screen_url_m3u8 = screen_url_m3u8;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_int(int start_time_int) {
        this.start_time_int = start_time_int;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTournament_id(String tournament_id) {
        this.tournament_id = tournament_id;
    }

    public void setTournament_type(String tournament_type) {
        this.tournament_type = tournament_type;
    }

    public void setTv_id(String tv_id) {
        this.tv_id = tv_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * A non-null argument is stored in both url and video_url. For example, setVideo_url("x")
     * leaves url == "x" and video_url == "x". A null argument clears only video_url and keeps the
     * previous url, so url is never nulled by this setter. Because of this, calling setUrl after
     * setVideo_url wins, and calling setVideo_url after setUrl replaces url.
     */
    public void setVideo_url(String url) {
        if(url!=null){
            this.url = url;
        }
        this.video_url = url;
    }

    public void setViewer(String viewer) {
        this.viewer = viewer;
    }


    /**
     * Android looks up this static field by name when it rebuilds the object from a Parcel.
     * createFromParcel delegates to the Parcel constructor, so read order is defined only there.
     */
    public static final Creator<LiveDetailsBean> CREATOR = new Creator<LiveDetailsBean>() {
        @Override
        public LiveDetailsBean createFromParcel(Parcel in) {
            return new LiveDetailsBean(in);
        }

        @Override
        public LiveDetailsBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed arrays.
            return new LiveDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no special objects such as file descriptors;
        // every value written here is a string or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.away_logo);
        dest.writeString(this.away_score);
        dest.writeString(this.away_team_zh);
        dest.writeString(this.color);
        dest.writeString(this.cover);
        dest.writeString(this.face);
        dest.writeString(this.home_logo);
        dest.writeString(this.home_score);
        dest.writeString(this.home_team_zh);
        dest.writeString(this.league_id);
        dest.writeString(this.league_name_zh);
        dest.writeString(this.member_id);
        dest.writeString(this.on_time);
        dest.writeString(this.room_user_num);
        dest.writeString(this.skin);
        dest.writeString(this.start_time);
        dest.writeInt(this.state);
        dest.writeString(this.tv_id);
        dest.writeString(this.type);
        // url is written here and video_url at the end, each as stored. The receiving side gets
        // both values exactly as they were, without re-running setVideo_url.
        dest.writeString(this.url);
        dest.writeString(this.username);
        dest.writeString(this.video);
        dest.writeString(this.viewer);
        dest.writeString(this.room_id);
        dest.writeString(this.uid);
        dest.writeInt(this.is_friend);
        dest.writeInt(this.start_time_int);
        dest.writeString(this.title);
        dest.writeString(this.tournament_id);
        dest.writeString(this.video_url);
    }
}

/*
 * Describes a live schedule as the data of a BaseResData response: a LiveListEntity holds a list
 * of LiveTimeData dates and a list of LiveMatchEntity groups, and each group pairs a date string
 * with LiveBean items. LiveBean is the per-match record, carrying both teams with logos, names and
 * integer scores, league and tournament ids, several time strings, state and type codes, a
 * reservation value, TVUser anchors, and raw id and name strings. All nested types are plain
 * holders whose setters store values unchecked, and nothing here parses times or splits id
 * strings.
 */
package com.daldeLia.telegram.entity.live;

import com.daldeLia.telegram.entity.BaseResData;

import java.util.ArrayList;
import java.util.List;

public class LiveListData extends BaseResData {
    private LiveListEntity data;

    public LiveListEntity getData() {
        return this.data;
    }

    public void setData(LiveListEntity liveListEntity) {
        this.data = liveListEntity;
    }

    public static class LiveListEntity {
        /**
         * Declared as ArrayList rather than List, so setDate_list accepts only an ArrayList; null
         * until set.
         */
        private ArrayList<LiveTimeData> date_list;
        /**
         * Each LiveMatchEntity groups LiveBean items under one date string; nothing here checks
         * that those dates match the entries in date_list.
         */
        private List<LiveMatchEntity> match_list;

        public ArrayList<LiveTimeData> getDate_list() {
            return this.date_list;
        }

        public List<LiveMatchEntity> getMatch_list() {
            return this.match_list;
        }

        public void setDate_list(ArrayList<LiveTimeData> arrayList) {
            this.date_list = arrayList;
        }

        public void setMatch_list(List<LiveMatchEntity> list) {
            this.match_list = list;
        }
    }

    /**
     * Groups LiveBean entries under a date; the two-argument constructor stores the given date and
     * list reference as they are.
     */
    public static class LiveMatchEntity {
        private String date;
        private List<LiveBean> list;

        /**
         * Leaves date and list null so that both can be filled through the setters afterwards.
         */
        public LiveMatchEntity() {
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show through
         * getList.
         */
        public LiveMatchEntity(String date, List<LiveBean> list) {
            this.date = date;
            this.list = list;
        }

        public String getDate() {
            return this.date;
        }

        public List<LiveBean> getList() {
            return this.list;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setList(List<LiveBean> list) {
            this.list = list;
        }
    }

    /**
     * One match entry whose fields are not tied together: scores, state, type and the time strings
     * are each set and read independently.
     */
    public static class LiveBean {
        /**
         * Null until set; the getter returns the stored reference unchanged.
         */
        private List<TVUser> anchor;
        private String away_logo;
        /**
         * Integer scores default to 0, so an unset score reads the same as a real 0.
         */
        private int away_score;
        private String away_team_zh;
        private String color;
        private String day;
        private String decorationTitle;
        private String faces;
        private String home_logo;
        private int home_score;
        private String home_team_zh;
        /**
         * Held as an int rather than a boolean, and no accessor maps it to true or false, so
         * callers compare the number themselves.
         */
        private int is_reservation;
        /**
         * league_id and tournament_id are Strings, so comparisons must use equals rather than ==.
         */
        private String league_id;
        private String league_name_zh;
        /**
         * match_time, on_time, start_time and day are held as raw text with no parsing or format
         * check.
         */
        private String match_time;
        /**
         * member_ids, tv_ids and usernames are single strings, not lists; nothing here splits them
         * into parts.
         */
        private String member_ids;
        private String on_time;
        /**
         * start_time and start_time_int are both Strings and are set separately, so nothing keeps
         * them in step, and start_time_int is not turned into a number here.
         */
        private String start_time;
        private String start_time_int;
        /**
         * state and type are plain ints defaulting to 0, and this class gives no meaning to any of
         * their values.
         */
        private int state;
        private String tournament_id;
        private String tournament_type;
        private String tv_ids;
        private int type;
        private String usernames;

        public List<TVUser> getAnchor() {
            return this.anchor;
        }

        public String getAway_logo() {
            return this.away_logo;
        }

        public int getAway_score() {
            return this.away_score;
        }

        public String getAway_team_zh() {
            return this.away_team_zh;
        }

        public String getColor() {
            return this.color;
        }

        public String getDay() {
            return this.day;
        }

        public String getDecorationTitle() {
            return this.decorationTitle;
        }

        public String getFaces() {
            return this.faces;
        }

        public String getHome_logo() {
            return this.home_logo;
        }

        public int getHome_score() {
            return this.home_score;
        }

        public String getHome_team_zh() {
            return this.home_team_zh;
        }

        public int getIs_reservation() {
            return this.is_reservation;
        }

        public String getLeague_id() {
            return this.league_id;
        }

        public String getLeague_name_zh() {
            return this.league_name_zh;
        }

        public String getMatch_time() {
            return this.match_time;
        }

        public String getMember_ids() {
            return this.member_ids;
        }

        public String getOn_time() {
            return this.on_time;
        }

        public String getStart_time() {
            return this.start_time;
        }

        public String getStart_time_int() {
            return this.start_time_int;
        }

        public int getState() {
            return this.state;
        }

        public String getTournament_id() {
            return this.tournament_id;
        }

        public String getTournament_type() {
            return this.tournament_type;
        }

        public String getTv_ids() {
            return this.tv_ids;
        }

        public int getType() {
            return this.type;
        }

        public String getUsernames() {
            return this.usernames;
        }

        public void setAnchor(List<TVUser> list) {
            this.anchor = list;
        }

        public void setAway_logo(String away_logo) {
            this.away_logo = away_logo;
        }

        public void setAway_score(int away_score) {
            this.away_score = away_score;
        }

        public void setAway_team_zh(String away_team_zh) {
            this.away_team_zh = away_team_zh;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDecorationTitle(String decorationTitle) {
            this.decorationTitle = decorationTitle;
        }

        public void setFaces(String faces) {
            this.faces = faces;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public void setHome_score(int home_score) {
            this.home_score = home_score;
        }

        public void setHome_team_zh(String home_team_zh) {
            this.home_team_zh = home_team_zh;
        }

        public void setIs_reservation(int is_reservation) {
            this.is_reservation = is_reservation;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }

        public void setLeague_name_zh(String league_name_zh) {
            this.league_name_zh = league_name_zh;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public void setMember_ids(String member_ids) {
            this.member_ids = member_ids;
        }

        public void setOn_time(String on_time) {
            this.on_time = on_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Takes a String, so no numeric check runs on the value stored.
         */
        public void setStart_time_int(String start_time_int) {
            this.start_time_int = start_time_int;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTournament_id(String tournament_id) {
            this.tournament_id = tournament_id;
        }

        public void setTournament_type(String tournament_type) {
            this.tournament_type = tournament_type;
        }

        public void setTv_ids(String tv_ids) {
            this.tv_ids = tv_ids;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsernames(String usernames) {
            this.usernames = usernames;
        }
    }
}

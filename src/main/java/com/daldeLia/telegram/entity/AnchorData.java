/*
 * Response type extending BaseResData whose data is an AnchorEntity. AnchorEntity holds one
 * AnchorBean under detail and a list of LiveDetailsBean under schedule, and AnchorBean carries
 * profile strings, several int counters and its own LiveDetailsBean list under live. All three
 * classes are plain mutable holders with getters and setters and no logic.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class AnchorData extends BaseResData {

    private AnchorEntity data;

    public AnchorEntity getData() {
        return data;
    }

    public void setData(AnchorEntity data) {
        this.data = data;
    }

    /**
     * Groups the detail bean with the schedule list. Both references are null until set, so
     * callers of getDetail or getSchedule must handle null.
     */
    public static class AnchorEntity {

        private AnchorBean detail;

        private List<LiveDetailsBean> schedule;

        public AnchorBean getDetail() {
            return detail;
        }

        public void setDetail(AnchorBean detail) {
            this.detail = detail;
        }

        public List<LiveDetailsBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<LiveDetailsBean> schedule) {
            this.schedule = schedule;
        }
    }

    /**
     * Its int fields read 0 until set, while its string fields and the live list read null.
     */
    public static class AnchorBean {

        private String face;
        private int is_follow;
        private int fans_num;
        private String sign;
        private String uid;
        private String member_id;
        private String username;
        private String nickname;
        /**
         * A second LiveDetailsBean list, separate from AnchorEntity's schedule; setting one does
         * not change the other.
         */
        private List<LiveDetailsBean> live;
        private int num;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<LiveDetailsBean> getLive() {
            return live;
        }

        public void setLive(List<LiveDetailsBean> live) {
            this.live = live;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}

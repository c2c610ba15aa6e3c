package com.daldeLia.telegram.entity;

import java.util.List;

/** Live statistics of a match (data) and its text live (tlive). */
public class FootBallLiveData extends BaseResData {
    private FootDataBase data;

    public FootBallLiveData() {
    }

    public FootDataBase getData() {
        return data;
    }

    public void setData(FootDataBase data) {
        this.data = data;
    }


    public static class FootDataBase {
        private int home_corner;
        private int home_attack;
        private int home_danger;
        private int home_shoot_positive;
        private int home_ball_control;
        private int home_red;
        private int home_yellow;
        private int home_deflection;
        private int home_score;
        private int home_one_score;
        private int home_two_score;
        private int home_three_score;
        private int home_four_score;
        private int home_overtime_one_score;
        private int home_overtime_two_score;
        private int home_overtime_three_score;
        private int home_threemin_hit;
        private int home_two_points;
        private int home_foul;
        private int home_punishball_hit;
        private int home_hit_rate;
        private String home_name_zh;
        private String home_team_zh;
        private String home_logo;
        private int away_corner;
        private int away_attack;
        private int away_danger;
        private int away_shoot_positive;
        private int away_ball_control;
        private int away_red;
        private int away_yellow;
        private int away_deflection;
        private int away_score;
        private int away_one_score;
        private int away_two_score;
        private int away_three_score;
        private int away_four_score;
        private int away_overtime_one_score;
        private int away_overtime_two_score;
        private int away_overtime_three_score;
        private int away_threemin_hit;
        private int away_two_points;
        private int away_foul;
        private int away_punishball_hit;
        private int away_hit_rate;
        private String away_name_zh;
        private String away_team_zh;
        private String away_logo;
        private int state;
        private String on_time;
        private List<TLiveData> tlive;

        public FootDataBase() {
        }

        public int getHome_corner() {
            return home_corner;
        }

        public void setHome_corner(int home_corner) {
            this.home_corner = home_corner;
        }

        public int getHome_attack() {
            return home_attack;
        }

        public void setHome_attack(int home_attack) {
            this.home_attack = home_attack;
        }

        public int getHome_danger() {
            return home_danger;
        }

        public void setHome_danger(int home_danger) {
            this.home_danger = home_danger;
        }

        public int getHome_shoot_positive() {
            return home_shoot_positive;
        }

        public void setHome_shoot_positive(int home_shoot_positive) {
            this.home_shoot_positive = home_shoot_positive;
        }

        public int getHome_ball_control() {
            return home_ball_control;
        }

        public void setHome_ball_control(int home_ball_control) {
            this.home_ball_control = home_ball_control;
        }

        public int getHome_red() {
            return home_red;
        }

        public void setHome_red(int home_red) {
            this.home_red = home_red;
        }

        public int getHome_yellow() {
            return home_yellow;
        }

        public void setHome_yellow(int home_yellow) {
            this.home_yellow = home_yellow;
        }

        public int getHome_deflection() {
            return home_deflection;
        }

        public void setHome_deflection(int home_deflection) {
            this.home_deflection = home_deflection;
        }

        public int getHome_score() {
            return home_score;
        }

        public void setHome_score(int home_score) {
            this.home_score = home_score;
        }

        public int getHome_one_score() {
            return home_one_score;
        }

        public void setHome_one_score(int home_one_score) {
            this.home_one_score = home_one_score;
        }

        public int getHome_two_score() {
            return home_two_score;
        }

        public void setHome_two_score(int home_two_score) {
            this.home_two_score = home_two_score;
        }

        public int getHome_three_score() {
            return home_three_score;
        }

        public void setHome_three_score(int home_three_score) {
            this.home_three_score = home_three_score;
        }

        public int getHome_four_score() {
            return home_four_score;
        }

        public void setHome_four_score(int home_four_score) {
            this.home_four_score = home_four_score;
        }

        public int getHome_overtime_one_score() {
            return home_overtime_one_score;
        }

        public void setHome_overtime_one_score(int home_overtime_one_score) {
            this.home_overtime_one_score = home_overtime_one_score;
        }

        public int getHome_overtime_two_score() {
            return home_overtime_two_score;
        }

        public void setHome_overtime_two_score(int home_overtime_two_score) {
            this.home_overtime_two_score = home_overtime_two_score;
        }

        public int getHome_overtime_three_score() {
            return home_overtime_three_score;
        }

        public void setHome_overtime_three_score(int home_overtime_three_score) {
            this.home_overtime_three_score = home_overtime_three_score;
        }

        public int getHome_threemin_hit() {
            return home_threemin_hit;
        }

        public void setHome_threemin_hit(int home_threemin_hit) {
            this.home_threemin_hit = home_threemin_hit;
        }

        public int getHome_two_points() {
            return home_two_points;
        }

        public void setHome_two_points(int home_two_points) {
            this.home_two_points = home_two_points;
        }

        public int getHome_foul() {
            return home_foul;
        }

        public void setHome_foul(int home_foul) {
            this.home_foul = home_foul;
        }

        public int getHome_punishball_hit() {
            return home_punishball_hit;
        }

        public void setHome_punishball_hit(int home_punishball_hit) {
            this.home_punishball_hit = home_punishball_hit;
        }

        public int getHome_hit_rate() {
            return home_hit_rate;
        }

        public void setHome_hit_rate(int home_hit_rate) {
            this.home_hit_rate = home_hit_rate;
        }

        public String getHome_name_zh() {
            return home_name_zh;
        }

        public void setHome_name_zh(String home_name_zh) {
            this.home_name_zh = home_name_zh;
        }

        public String getHome_team_zh() {
            return home_team_zh;
        }

        public void setHome_team_zh(String home_team_zh) {
            this.home_team_zh = home_team_zh;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public int getAway_corner() {
            return away_corner;
        }

        public void setAway_corner(int away_corner) {
            this.away_corner = away_corner;
        }

        public int getAway_attack() {
            return away_attack;
        }

        public void setAway_attack(int away_attack) {
            this.away_attack = away_attack;
        }

        public int getAway_danger() {
            return away_danger;
        }

        public void setAway_danger(int away_danger) {
            this.away_danger = away_danger;
        }

        public int getAway_shoot_positive() {
            return away_shoot_positive;
        }

        public void setAway_shoot_positive(int away_shoot_positive) {
            this.away_shoot_positive = away_shoot_positive;
        }

        public int getAway_ball_control() {
            return away_ball_control;
        }

        public void setAway_ball_control(int away_ball_control) {
            this.away_ball_control = away_ball_control;
        }

        public int getAway_red() {
            return away_red;
        }

        public void setAway_red(int away_red) {
            this.away_red = away_red;
        }

        public int getAway_yellow() {
            return away_yellow;
        }

        public void setAway_yellow(int away_yellow) {
            this.away_yellow = away_yellow;
        }

        public int getAway_deflection() {
            return away_deflection;
        }

        public void setAway_deflection(int away_deflection) {
            this.away_deflection = away_deflection;
        }

        public int getAway_score() {
            return away_score;
        }

        public void setAway_score(int away_score) {
            this.away_score = away_score;
        }

        public int getAway_one_score() {
            return away_one_score;
        }

        public void setAway_one_score(int away_one_score) {
            this.away_one_score = away_one_score;
        }

        public int getAway_two_score() {
            return away_two_score;
        }

        public void setAway_two_score(int away_two_score) {
            this.away_two_score = away_two_score;
        }

        public int getAway_three_score() {
            return away_three_score;
        }

        public void setAway_three_score(int away_three_score) {
            this.away_three_score = away_three_score;
        }

        public int getAway_four_score() {
            return away_four_score;
        }

        public void setAway_four_score(int away_four_score) {
            this.away_four_score = away_four_score;
        }

        public int getAway_overtime_one_score() {
            return away_overtime_one_score;
        }

        public void setAway_overtime_one_score(int away_overtime_one_score) {
            this.away_overtime_one_score = away_overtime_one_score;
        }

        public int getAway_overtime_two_score() {
            return away_overtime_two_score;
        }

        public void setAway_overtime_two_score(int away_overtime_two_score) {
            this.away_overtime_two_score = away_overtime_two_score;
        }

        public int getAway_overtime_three_score() {
            return away_overtime_three_score;
        }

        public void setAway_overtime_three_score(int away_overtime_three_score) {
            this.away_overtime_three_score = away_overtime_three_score;
        }

        public int getAway_threemin_hit() {
            return away_threemin_hit;
        }

        public void setAway_threemin_hit(int away_threemin_hit) {
            this.away_threemin_hit = away_threemin_hit;
        }

        public int getAway_two_points() {
            return away_two_points;
        }

        public void setAway_two_points(int away_two_points) {
            this.away_two_points = away_two_points;
        }

        public int getAway_foul() {
            return away_foul;
        }

        public void setAway_foul(int away_foul) {
            this.away_foul = away_foul;
        }

        public int getAway_punishball_hit() {
            return away_punishball_hit;
        }

        public void setAway_punishball_hit(int away_punishball_hit) {
            this.away_punishball_hit = away_punishball_hit;
        }

        public int getAway_hit_rate() {
            return away_hit_rate;
        }

        public void setAway_hit_rate(int away_hit_rate) {
            this.away_hit_rate = away_hit_rate;
        }

        public String getAway_name_zh() {
            return away_name_zh;
        }

        public void setAway_name_zh(String away_name_zh) {
            this.away_name_zh = away_name_zh;
        }

        public String getAway_team_zh() {
            return away_team_zh;
        }

        public void setAway_team_zh(String away_team_zh) {
            this.away_team_zh = away_team_zh;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public void setAway_logo(String away_logo) {
            this.away_logo = away_logo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOn_time() {
            return on_time;
        }

        public void setOn_time(String on_time) {
            this.on_time = on_time;
        }

        public List<TLiveData> getTlive() {
            return tlive;
        }

        public void setTlive(List<TLiveData> tlive) {
            this.tlive = tlive;
        }

    }
    public static class TLiveData {
        private int kind;
        private int delete;
        private String time;
        private String text;
        private int is_home;
        private int home_score;
        private int away_score;
        private int state;
        private String last_time;
        private String content;
        private int status;

        public TLiveData() {
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public int getDelete() {
            return delete;
        }

        public void setDelete(int delete) {
            this.delete = delete;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getIs_home() {
            return is_home;
        }

        public void setIs_home(int is_home) {
            this.is_home = is_home;
        }

        public int getHome_score() {
            return home_score;
        }

        public void setHome_score(int home_score) {
            this.home_score = home_score;
        }

        public int getAway_score() {
            return away_score;
        }

        public void setAway_score(int away_score) {
            this.away_score = away_score;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}

/*
 * Wraps a RecommendHotLiveEntity as the data of a BaseResData response, bundling four
 * LiveDetailsBean lists (banner, hot_matches, list and recommend), a TVUser list of hot anchors
 * and an int is_video. Every field is stored and returned without checks, and the lists are held
 * by reference.
 */
package com.daldeLia.telegram.entity.live;

import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.LiveDetailsBean;

import java.util.List;

public class RecommendHotLiveData extends BaseResData {
    private RecommendHotLiveEntity data;

    public RecommendHotLiveEntity getData() {
        return this.data;
    }

    public void setData(RecommendHotLiveEntity recommendHotLiveEntity) {
        this.data = recommendHotLiveEntity;
    }

    public static class RecommendHotLiveEntity {
        /**
         * The four LiveDetailsBean lists are filled independently; the same entry can appear in
         * more than one, and any of them is null if never set.
         */
        private List<LiveDetailsBean> banner;
        private List<TVUser> hot_anchor;
        private List<LiveDetailsBean> hot_matches;
        /**
         * An int, not a boolean, defaulting to 0; no accessor turns it into a flag.
         */
        private int is_video;
        private List<LiveDetailsBean> list;
        private List<LiveDetailsBean> recommend;

        public List<LiveDetailsBean> getBanner() {
            return this.banner;
        }

        public List<TVUser> getHot_anchor() {
            return this.hot_anchor;
        }

        public List<LiveDetailsBean> getHot_matches() {
            return this.hot_matches;
        }

        public int getIs_video() {
            return this.is_video;
        }

        public List<LiveDetailsBean> getList() {
            return this.list;
        }

        public List<LiveDetailsBean> getRecommend() {
            return this.recommend;
        }

        public void setBanner(List<LiveDetailsBean> list) {
            this.banner = list;
        }

        public void setHot_anchor(List<TVUser> list) {
            this.hot_anchor = list;
        }

        public void setHot_matches(List<LiveDetailsBean> list) {
            this.hot_matches = list;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setList(List<LiveDetailsBean> list) {
            this.list = list;
        }

        public void setRecommend(List<LiveDetailsBean> list) {
            this.recommend = list;
        }
    }
}

/*
 * Carries the result of a combined search as the data of a BaseResData response: a
 * SearchAllBallEntity grouping a list of TVUser anchors with two lists of LiveDetailsBean. Each
 * list is stored and returned by reference, and nothing merges or deduplicates ball against
 * match_list.
 */
package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.entity.live.TVUser;

import java.util.List;

public class SearchAllBallData extends BaseResData {
    private SearchAllBallEntity data;

    public SearchAllBallEntity getData() {
        return this.data;
    }
    public void setData(SearchAllBallEntity searchAllBallEntity) {
        this.data = searchAllBallEntity;
    }

    public static class SearchAllBallEntity {
        private List<TVUser> anchor_list;
        /**
         * Same element type as match_list, but the two are filled independently, so one item can
         * appear in both and either can be null if never set.
         */
        private List<LiveDetailsBean> ball;
        private List<LiveDetailsBean> match_list;

        public List<TVUser> getAnchor_list() {
            return this.anchor_list;
        }

        public List<LiveDetailsBean> getBall() {
            return this.ball;
        }

        public List<LiveDetailsBean> getMatch_list() {
            return this.match_list;
        }

        public void setAnchor_list(List<TVUser> list) {
            this.anchor_list = list;
        }

        public void setBall(List<LiveDetailsBean> list) {
            this.ball = list;
        }

        public void setMatch_list(List<LiveDetailsBean> list) {
            this.match_list = list;
        }
    }
}

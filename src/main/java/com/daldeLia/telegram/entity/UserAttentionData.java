/*
 * Wraps a paged list of TVUser entries as the data of a BaseResData response, with count and next
 * stored beside the list.
 */
package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.entity.live.TVUser;

import java.util.List;

public class UserAttentionData extends BaseResData {
    private UserAttentionEntity data;

    public UserAttentionEntity getData() {
        return this.data;
    }

    public void setData(UserAttentionEntity userAttentionEntity) {
        this.data = userAttentionEntity;
    }

    public static class UserAttentionEntity {
        /**
         * count and next are plain ints that default to 0; nothing ties count to list.size(), so
         * the two can differ.
         */
        private int count;
        /**
         * Null until set; the getter hands back the stored reference itself.
         */
        private List<TVUser> list;
        private int next;

        public int getCount() {
            return this.count;
        }

        public List<TVUser> getList() {
            return this.list;
        }

        public int getNext() {
            return this.next;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<TVUser> list) {
            this.list = list;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }
}

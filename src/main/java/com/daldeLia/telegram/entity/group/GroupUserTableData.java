/*
 * Wraps a GroupUserTableBean as the data of a BaseResData response: lists and manager hold
 * GroupUserTable rows, supervise holds ExtUserBean entries, and total is an int.
 */
package com.daldeLia.telegram.entity.group;

import com.daldeLia.telegram.db.GroupUserTable;
import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.user.ExtUserBean;

import java.util.List;

public class GroupUserTableData extends BaseResData {
    private GroupUserTableBean data;

    public GroupUserTableBean getData() {
        return this.data;
    }

    public void setData(GroupUserTableBean groupUserTableBean) {
        this.data = groupUserTableBean;
    }

    public static class GroupUserTableBean {
        private List<GroupUserTable> lists;
        private List<GroupUserTable> manager;
        /**
         * Unlike lists and manager, this list holds ExtUserBean rather than GroupUserTable, so
         * code handling all three together must treat it separately.
         */
        private List<ExtUserBean> supervise;
        /**
         * Stored as received and not derived from any list size; defaults to 0.
         */
        private int total;

        public List<GroupUserTable> getLists() {
            return this.lists;
        }

        public List<GroupUserTable> getManager() {
            return this.manager;
        }

        public List<ExtUserBean> getSupervise() {
            return this.supervise;
        }

        public int getTotal() {
            return this.total;
        }

        public void setLists(List<GroupUserTable> list) {
            this.lists = list;
        }

        public void setManager(List<GroupUserTable> list) {
            this.manager = list;
        }

        public void setSupervise(List<ExtUserBean> list) {
            this.supervise = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

/*
 * Wraps an AllGroupBean as the data of a BaseResData response: three ExtUserBean lists named
 * lists, manager and supervise, plus an int total.
 */
package com.daldeLia.telegram.entity.group;

import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.user.ExtUserBean;

import java.util.List;

public class AllGroupUserData extends BaseResData {
    private AllGroupBean data;

    public AllGroupBean getData() {
        return this.data;
    }

    public void setData(AllGroupBean allGroupBean) {
        this.data = allGroupBean;
    }

    public static class AllGroupBean {
        /**
         * The three lists are independent; nothing stops a user from appearing in more than one,
         * and none is derived from another.
         */
        private List<ExtUserBean> lists;
        private List<ExtUserBean> manager;
        private List<ExtUserBean> supervise;
        /**
         * Not computed from the lists, so it need not equal any list's size; defaults to 0.
         */
        private int total;

        public List<ExtUserBean> getLists() {
            return this.lists;
        }

        public List<ExtUserBean> getManager() {
            return this.manager;
        }

        public List<ExtUserBean> getSupervise() {
            return this.supervise;
        }

        public int getTotal() {
            return this.total;
        }

        public void setLists(List<ExtUserBean> list) {
            this.lists = list;
        }

        public void setManager(List<ExtUserBean> list) {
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

/*
 * Wraps a GroupInfoBean as the data of a BaseResData response: a group's GroupDetailsBean, member
 * ExtUserBeans, an owner flag, manager and supervisor uids, a total and two notice fields. Only
 * setNotices does more than store; it keeps the raw string and also tries to parse it with
 * JsonUtils.fromJson into noticeBean, so getNoticeBean can return the parsed form of what
 * setNotices received.
 */
package com.daldeLia.telegram.entity.group;

import android.text.TextUtils;

import com.daldeLia.telegram.db.GroupDetailsBean;
import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.entity.user.ExtUserBean;

import java.util.List;

import app.util.JsonUtils;

public class GroupInfoData extends BaseResData {
    private GroupInfoBean data;

    public GroupInfoBean getData() {
        return this.data;
    }

    public void setData(GroupInfoBean groupInfoBean) {
        this.data = groupInfoBean;
    }

    public static class GroupInfoBean {
        private GroupDetailsBean group;
        private boolean is_owner;
        private String manager_uid;
        private List<ExtUserBean> members;
        /**
         * Filled either directly by setNoticeBean or as a side effect of a successful parse in
         * setNotices; whichever of these runs last decides the value.
         */
        private MsgBean noticeBean;
        private String notices;
        private List<String> supervise_uid;
        private int total;

        public GroupDetailsBean getGroup() {
            return this.group;
        }

        public String getManager_uid() {
            return this.manager_uid;
        }

        public List<ExtUserBean> getMembers() {
            return this.members;
        }

        public MsgBean getNoticeBean() {
            return this.noticeBean;
        }

        public String getNotices() {
            return this.notices;
        }

        public List<String> getSupervise_uid() {
            return this.supervise_uid;
        }

        public int getTotal() {
            return this.total;
        }

        public boolean isIs_owner() {
            return this.is_owner;
        }

        public void setGroup(GroupDetailsBean groupDetailsBean) {
            this.group = groupDetailsBean;
        }

        public void setIs_owner(boolean is_owner) {
            this.is_owner = is_owner;
        }

        public void setManager_uid(String manager_uid) {
            this.manager_uid = manager_uid;
        }

        public void setMembers(List<ExtUserBean> list) {
            this.members = list;
        }

        public void setNoticeBean(MsgBean msgBean) {
            this.noticeBean = msgBean;
        }

        public void setNotices(String notices) {
            // Stored before any parsing, so getNotices returns the raw string even when parsing is
            // skipped or fails.
            this.notices = notices;
            // Any exception from parsing is caught and dropped, so a malformed notice leaves
            // noticeBean unchanged and setNotices itself does not throw.
            try {
                // TextUtils.isEmpty is true for null and for a zero-length string; those and the
                // literal "[]" return early, leaving noticeBean as it was rather than clearing it.
                if (TextUtils.isEmpty(notices) || "[]".equals(notices)) {
                    return;
                }
                // the notice arrives as a JSON-encoded message
                this.noticeBean = JsonUtils.fromJson(notices, MsgBean.class);
            } catch (Exception e) {
            }
        }

        public void setSupervise_uid(List<String> list) {
            this.supervise_uid = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

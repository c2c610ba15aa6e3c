package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.entity.user.ExtUserBean;
import java.util.List;

/** Reply of get_friend_list. */
public class FriendArraysData extends BaseResData {
    private FriendListBean data;

    public FriendArraysData() {
    }

    public FriendListBean getData() {
        return data;
    }

    public void setData(FriendListBean data) {
        this.data = data;
    }


    public static class FriendListBean {
        private List<ExtUserBean> list;

        public FriendListBean() {
        }

        public List<ExtUserBean> getList() {
            return list;
        }

        public void setList(List<ExtUserBean> list) {
            this.list = list;
        }

    }
}

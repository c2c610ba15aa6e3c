/*
 * Mutable record for one cached entry of the recent-chat list: an optional Long id, a list id
 * string, the RecentChatBean it caches and an update time.
 */
package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

import com.daldeLia.telegram.entity.msg.RecentChatBean;

@Keep
public class RecentChatListTable {//会话列表本地缓存

    private Long id;

    private String listId;//列表的ID 由"聊天类型：好友ID/群ID"组成

    private RecentChatBean bean;//msg的缓存

    private long updateTime;//值的是毫秒数

    public RecentChatListTable(Long id, String listId, RecentChatBean bean, long updateTime) {
        this.id = id;
        this.listId = listId;
        this.bean = bean;
        this.updateTime = updateTime;
    }

    public RecentChatListTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public RecentChatBean getBean() {
        return bean;
    }

    public void setBean(RecentChatBean bean) {
        this.bean = bean;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Fixes SerializableConverter's type parameter to RecentChatBean, giving a concrete class that
     * turns a RecentChatBean into a Base64 string of its Java serialization and back.
     */
    public static class RecentChatBeanConverter extends SerializableConverter<RecentChatBean> {
    }
}

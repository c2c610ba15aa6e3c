/*
 * Mutable record linking a uid to a stored BaseUserBean, with an optional Long id that reads null
 * until assigned.
 */
package com.daldeLia.telegram.db;

import androidx.annotation.Keep;

import com.daldeLia.telegram.entity.user.BaseUserBean;

@Keep
public class UserInfoEntity {//用户信息的外部存储结构
    private Long id;

    private BaseUserBean bean;

    /**
     * Package-private, unlike the other fields.
     */
    String uid;

    public UserInfoEntity(Long id, BaseUserBean bean, String uid) {
        this.id = id;
        this.bean = bean;
        this.uid = uid;
    }

    public UserInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BaseUserBean getBean() {
        return bean;
    }

    public void setBean(BaseUserBean bean) {
        this.bean = bean;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Concrete SerializableConverter for BaseUserBean, storing it as a Base64 string of its Java
     * serialization and reading it back.
     */
    public static class BaseUserBeanConverter extends SerializableConverter<BaseUserBean> {
    }
}

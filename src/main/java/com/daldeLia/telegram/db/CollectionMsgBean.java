package com.daldeLia.telegram.db;

import androidx.annotation.Keep;
import com.daldeLia.telegram.entity.msg.MsgBean;

/**
 * A collected (favourite) message; key = the message mid, bean = the message itself.
 */
@Keep
public class CollectionMsgBean {
    private Long id;
    private String key;
    private String msgType;
    private String content;
    private String name;
    private long time;
    private MsgBean bean;

    public CollectionMsgBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MsgBean getBean() {
        return bean;
    }

    public void setBean(MsgBean bean) {
        this.bean = bean;
    }


    public static class MsgBeanConverter extends SerializableConverter<MsgBean> {
    }
}

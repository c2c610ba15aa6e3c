package com.daldeLia.telegram.entity;

import java.io.Serializable;

/**
 * The envelope of every server reply: {code, msg, data}. Replies extend it and add their data.
 */
public class BaseResData implements Serializable {
    private int code;
    private String msg;

    public BaseResData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}

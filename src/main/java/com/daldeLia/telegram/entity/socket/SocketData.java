package com.daldeLia.telegram.entity.socket;

/** A raw socket message: channel and JSON data. */
public class SocketData {
    private String channel;
    private String data;

    public SocketData() {
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}

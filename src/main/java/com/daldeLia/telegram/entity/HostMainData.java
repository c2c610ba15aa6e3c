package com.daldeLia.telegram.entity;

/** Host config (app_config.json): API, websocket and match websocket URLs. */
public class HostMainData {
    private String android_api;
    private String android_ws;
    private String android_match_ws;

    public HostMainData() {
    }

    public String getAndroid_api() {
        return android_api;
    }

    public void setAndroid_api(String android_api) {
        this.android_api = android_api;
    }

    public String getAndroid_ws() {
        return android_ws;
    }

    public void setAndroid_ws(String android_ws) {
        this.android_ws = android_ws;
    }

    public String getAndroid_match_ws() {
        return android_match_ws;
    }

    public void setAndroid_match_ws(String android_match_ws) {
        this.android_match_ws = android_match_ws;
    }

}

// Stand-in for MobPush's notification message (see MobPush.java in this folder).
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final String mobNotifyId;
    private final int channel;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String mobNotifyId, int channel, HashMap<String, String> extrasMap) {
        this.mobNotifyId = mobNotifyId;
        this.channel = channel;
        this.extrasMap = extrasMap;
    }

    public String getMobNotifyId() {
        return mobNotifyId;
    }

    public int getChannel() {
        return channel;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{id=" + mobNotifyId + ", channel=" + channel + ", extras=" + extrasMap + "}";
    }
}

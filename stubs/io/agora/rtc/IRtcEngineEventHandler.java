// Stand-in for the Agora RTC SDK 3.x event handler (io.agora.rtc:full-sdk is not on Maven Central, and its
// native media libraries don't load on the JVM): only the callbacks the app overrides; RtcEngine raises them.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }
}

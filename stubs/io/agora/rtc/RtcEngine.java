// Stand-in for the Agora RTC SDK 3.x engine (io.agora.rtc:full-sdk is not on Maven Central, and its native
// media libraries don't load on the JVM). No audio is captured or sent: it keeps the engine's state (joined
// channel, speakerphone) and raises onJoinChannelSuccess on the main thread after
// joinChannel, as the real engine does once the channel is joined, so the call flow can run.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;
    private boolean speakerphone;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine at a time, as in the SDK; appId is not checked here. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.channel = null;
            instance.mainHandler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    /** uid 0 asks the engine to pick one. Returns 0 on success, a negative code when already in a channel. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -17; // ERR_JOIN_CHANNEL_REJECTED
        }
        channel = channelName;
        final int uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        mainHandler.post(() -> {
            if (channelName.equals(channel) && handler != null) {
                handler.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    /** Voice only: there is no video here to turn off. */
    public int disableVideo() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /** 0 mutes the recorded signal, 100 is the original level; nothing is recorded here. */
    public int adjustRecordingSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? -2 : 0; // -2 = ERR_INVALID_ARGUMENT
    }
}

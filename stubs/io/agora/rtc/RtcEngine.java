// Stand-in for the Agora RTC SDK 3.x engine (io.agora.rtc:full-sdk is not on Maven Central, and its native
// media libraries don't load on the JVM). No audio is captured or sent: it keeps the engine's state (joined
// channel, speakerphone) and raises onJoinChannelSuccess on the main thread after
// joinChannel, as the real engine does once the channel is joined, so the call flow can run.
// The voice service's media server, which tells each engine who else is in its channel, is stood in
// for by the API stand-in (mediaServer, set when it starts): while in a channel the engine asks it
// every 200 ms and raises onUserJoined / onUserOffline on the main thread as other users come and go.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class RtcEngine {
    private static RtcEngine instance;
    /** Who is in a channel now (user ids), as the media server sees it; none when no server is set. */
    public static volatile Function<String, Collection<String>> mediaServer = channel -> Set.of();

    private ScheduledExecutorService watcher; // asks the media server while in a channel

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
            instance.leaveChannel();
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
        post(channelName, () -> handler.onJoinChannelSuccess(channelName, uid, 0));
        Set<Integer> others = new HashSet<>(); // read and written on the watcher only
        watcher = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "rtc-channel");
            t.setDaemon(true);
            return t;
        });
        watcher.scheduleWithFixedDelay(() -> watch(channelName, uid, others), 200, 200, TimeUnit.MILLISECONDS);
        return 0;
    }

    /** Compares who is in the channel with who was, and reports each change on the main thread. */
    private void watch(String channelName, int uid, Set<Integer> others) {
        Set<Integer> now = new HashSet<>();
        for (String id : mediaServer.apply(channelName)) now.add(Integer.parseInt(id));
        now.remove(uid);
        for (Integer u : now) {
            if (others.add(u)) post(channelName, () -> handler.onUserJoined(u, 0));
        }
        for (Integer u : new HashSet<>(others)) {
            if (!now.contains(u) && others.remove(u)) post(channelName, () -> handler.onUserOffline(u, 0)); // 0: USER_OFFLINE_QUIT
        }
    }

    private void post(String channelName, Runnable event) {
        mainHandler.post(() -> {
            if (channelName.equals(channel) && handler != null) event.run();
        });
    }

    public int leaveChannel() {
        channel = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (watcher != null) watcher.shutdownNow();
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

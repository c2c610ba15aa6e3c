package app.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.daldeLia.telegram.entity.msg.MsgBean;

import app.ui.PlayerListener;

/**
 * Plays one voice message at a time (a local path or URL) and remembers which message it is.
 * The listener hears onSource(path) when a source is set, onPrepared when sound starts,
 * onCompletion at the end and onStart when playback stops early (stop() or an error). The stream type
 * (AudioManager.STREAM_VOICE_CALL = earpiece, STREAM_MUSIC = speaker) is read when the
 * player prepares, which happens on the next main-loop turn after play(), so a
 * setStreamType right after play() applies to that play.
 */
public class AudioPlayer {
    private final Context context;
    private final AudioManager audioManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerListener listener;
    private MsgBean playingMsg;
    private int streamType = AudioManager.STREAM_MUSIC;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPlaybackListener(PlayerListener listener) {
        this.listener = listener;
    }

    public MsgBean getPlayingMsg() {
        return playingMsg;
    }

    public void setPlayingMsg(MsgBean msg) {
        this.playingMsg = msg;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Routes the sound: STREAM_VOICE_CALL (0) to the earpiece, anything else to the speaker. */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
        if (streamType == AudioManager.STREAM_VOICE_CALL) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    public void play(String path) {
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
        } catch (Exception e) {
            releasePlayer();
            if (listener != null) listener.onStart();
            return;
        }
        if (listener != null) listener.onSource(path);
        mp.setOnPreparedListener(p -> {
            if (player != p) return;
            p.start();
            if (listener != null) listener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            if (player != p) return;
            releasePlayer();
            if (listener != null) listener.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (player == p) {
                releasePlayer();
                if (listener != null) listener.onStart();
            }
            return true;
        });
        handler.post(() -> {
            if (player != mp) return;
            try {
                mp.setAudioStreamType(streamType);
                mp.prepareAsync();
            } catch (Exception e) {
                releasePlayer();
                if (listener != null) listener.onStart();
            }
        });
    }

    public void stop() {
        if (player == null) return;
        releasePlayer();
        if (listener != null) listener.onStart();
    }

    private void releasePlayer() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                if (mp.isPlaying()) mp.stop();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
    }
}

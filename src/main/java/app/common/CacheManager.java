package app.common;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Rings while a voice call waits for an answer: the caller from placing the call, the callee while
 * it comes in. acquire starts the phone's ringtone on a loop (once); release stops it when the call
 * is answered, joined or its screen closes.
 */
public final class CacheManager {
    private static MediaPlayer player;

    public static synchronized void acquire(Activity activity) {
        if (player != null) {
            return;
        }
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(activity.getApplicationContext(), uri != null ? uri : Settings.System.DEFAULT_RINGTONE_URI);
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            mp.setLooping(true);
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            // No playable ringtone: the call goes on silently.
            mp.release();
        }
    }

    public static synchronized void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}

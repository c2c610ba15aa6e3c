package app.network;

import android.annotation.SuppressLint;

import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.core.AppInitKt;
import com.daldeLia.telegram.net.OkClientHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.event.ScoredText;

import app.common.DateFormats;

import org.greenrobot.eventbus.EventBus;

import app.util.DisplayUtils;

import app.ui.PlaybackListener;

public final class ApkDownloader {
    /**
     * A one-element array acts as a shared mutable holder for the path of the download in
     * progress.
     */
    public static final String[] currentPath = {""};

    public static final String[] getCurrentPath() {
        return currentPath;
    }

    @SuppressLint("StaticFieldLeak")
    public static final void downloadApk(String path, String version, final String md5) {
        // A download starts only when Intrinsics.areEqual(currentPath[0], path) is false. The path is then held
        // until any callback below resets it to empty. Because every callback clears it, the guard
        // lasts only until the first callback.
        if (!Intrinsics.areEqual(currentPath[0], path)) {
            currentPath[0] = path;
            OkClientHelper.INSTANCE.downloadApk(AppInitKt.getCurrentApplicationContext(), path, version, new PlaybackListener() {

                @Override
                public void onEnd() {
                    // The same name the download wrote and MainActivity looks for: version and month.
                    String apkFilePath = (DisplayUtils.Companion.getDirectory(App.appContext, "apk")).getAbsolutePath() + "/AppUpdate_" + StringsKt.replace(version, ".", "_", false)
                            + "_" + DateFormats.companion.formatFull(System.currentTimeMillis()) + ".apk";
                    currentPath[0] = "";
                    // Events carry 3 for start, 1 for progress and 2 for end as their first
                    // argument. Only end carries the path and md5.
                    EventBus.getDefault().post(new ScoredText(2, 0.0f, apkFilePath, md5, 2, null));
                }

                @Override
                public void onStart() {
                    currentPath[0] = "";
                    EventBus.getDefault().post(new ScoredText(3, 0.0f, null, null, 14, null));
                }

                @Override
                public void onUpdate(float progress, String info) {
                    currentPath[0] = "";
                    EventBus.getDefault().post(new ScoredText(1, progress, null, null, 12, null));
                }
            });
        }
    }
}

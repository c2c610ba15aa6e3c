// Stand-in for DanmakuFlameMaster's IDanmakuView (not served by Maven Central): the controls of a
// danmaku view that the app uses.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    boolean isPrepared();

    boolean isPaused();

    boolean isShown();

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    void show();

    void hide();

    void addDanmaku(BaseDanmaku item);

    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    long getCurrentTime();

    void setCallback(DrawHandler.Callback callback);

    void showFps(boolean show);
}

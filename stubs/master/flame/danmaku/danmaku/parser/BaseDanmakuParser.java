// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (not served by Maven Central): gives the
// comments to show at start and the displayer used to size them.
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {
    private final IDisplayer displayer = () -> Resources.getSystem().getDisplayMetrics().density;

    public abstract IDanmakus parse();

    public IDisplayer getDisplayer() {
        return displayer;
    }
}

/*
 * A cache-drawing proxy for the danmaku library: just before each item is drawn, it asks the given
 * IDanmakuView to invalidate that item, and releasing resources does nothing.
 */
package app.live.adapter;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class DanmakuVisibilityListener extends BaseCacheStuffer.Proxy {
    public IDanmakuView delegate;

    public DanmakuVisibilityListener(IDanmakuView callback)
    {
        this.delegate= callback;
    }
    @Override
    public void prepareDrawing(BaseDanmaku danmakuItem, boolean b) {
        // With a null view, drawing goes ahead without any invalidation.
        if(delegate!=null)
        {
            delegate.invalidateDanmaku(danmakuItem,false);
        }
    }

    @Override
    public void releaseResource(BaseDanmaku danmakuItem) {
    }
}

package app.live.adapter;

import app.danmaku.DanmakuCallback;
import app.danmaku.model.DanmakuItem;

public class DanmakuVisibilityListener extends master.flame.danmaku.danmaku.model.android.b_2.a_2 {
    public DanmakuCallback delegate;

    public DanmakuVisibilityListener(DanmakuCallback callback)
    {
        this.delegate= callback;
    }
    @Override
    public void a(DanmakuItem danmakuItem, boolean b) {
        if(delegate!=null)
        {
            delegate.invalidateItem(danmakuItem,false);
        }
    }

    @Override
    public void b(DanmakuItem danmakuItem) {
    }
}

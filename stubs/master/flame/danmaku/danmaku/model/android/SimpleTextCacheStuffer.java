// Stand-in for DanmakuFlameMaster's plain-text comment drawer (not served by Maven Central); the
// stand-in view draws nothing, so it only carries its proxy.
package master.flame.danmaku.danmaku.model.android;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {
}

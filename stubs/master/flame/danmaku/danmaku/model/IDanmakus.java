// Stand-in for DanmakuFlameMaster's IDanmakus (not served by Maven Central): a collection of comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    void clear();

    int size();
}

// Stand-in for DanmakuFlameMaster's IDisplayer (not served by Maven Central): screen metrics for sizing text.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}

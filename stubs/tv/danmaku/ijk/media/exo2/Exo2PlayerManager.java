// Stand-in for GSYVideoPlayer's ExoPlayer kernel (not served by Maven Central): a kernel class that can
// be chosen through PlayerFactory; it plays nothing.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}

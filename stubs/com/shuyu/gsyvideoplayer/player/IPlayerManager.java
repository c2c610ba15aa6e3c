// Stand-in for GSYVideoPlayer's player-kernel interface (the library is not served by Maven Central):
// it only marks the classes PlayerFactory may hold.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}

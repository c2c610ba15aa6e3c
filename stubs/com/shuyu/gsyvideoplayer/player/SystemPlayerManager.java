// Stand-in for GSYVideoPlayer's Android MediaPlayer kernel (not served by Maven Central): a kernel
// class that can be chosen through PlayerFactory; it plays nothing.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}

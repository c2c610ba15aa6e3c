// Stand-in for GSYVideoPlayer's global render settings (not served by Maven Central): keeps the
// chosen scaling type; there is no renderer to apply it to.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}

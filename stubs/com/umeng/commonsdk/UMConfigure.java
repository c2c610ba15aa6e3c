// Stand-in for UMeng's analytics setup (com.umeng.umsdk:common): the real AAR fails bytecode
// verification under Robolectric. It records the keys and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}

// Stand-in for Bugly crash reporting (com.tencent.bugly:crashreport): the real SDK starts
// threads that fail under Robolectric and would report to its own server. This one uploads
// nothing; uncaught exceptions keep going to the handler that was there before.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }
}

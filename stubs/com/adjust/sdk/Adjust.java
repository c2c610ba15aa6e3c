// Stand-in for the Adjust attribution SDK (not served by the registry, and it reports to Adjust's
// server): it keeps the resumed state the app reports and sends nothing.
package com.adjust.sdk;

public class Adjust {
    private static boolean resumed;

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}

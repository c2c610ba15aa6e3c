// Stand-in for the MobTech SDK core (com.mob:MobSDK), which no public registry serves.
// Holds the policy answer and the application context; talks to no server.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;
    private static Context context;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

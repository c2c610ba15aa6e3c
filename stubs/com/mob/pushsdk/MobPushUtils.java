// Stand-in for MobPush's intent helper (see MobPush.java in this folder).
package com.mob.pushsdk;

import android.content.Intent;
import org.json.JSONArray;

public class MobPushUtils {
    /**
     * A launch from a push notification carries its extras as a JSON string under "msg"; the
     * result is [id, title, extras]. Without it (the stand-in never posts notifications) there
     * is nothing to parse and null is returned.
     */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        if (intent == null || intent.getStringExtra("msg") == null) return null;
        JSONArray arr = new JSONArray();
        arr.put(intent.getStringExtra("id") == null ? "" : intent.getStringExtra("id"));
        arr.put(intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title"));
        arr.put(intent.getStringExtra("msg"));
        return arr;
    }
}

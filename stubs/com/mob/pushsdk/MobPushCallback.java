// Stand-in for MobPush's result callback (see MobPush.java in this folder).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}

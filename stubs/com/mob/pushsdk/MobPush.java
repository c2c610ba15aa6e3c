// Stand-in for the MobPush SDK (com.mob:MobPush), which no public registry serves.
// A plain local push client: it hands out one registration id, keeps alias, tags, badge and the
// stopped flag in memory, and keeps the registered receivers. It talks to no server, so no push
// ever arrives.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MobPush {
    private static String registrationId;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static boolean stopped;
    private static boolean showBadge;
    private static int badgeCount;
    private static int domainAbroad;

    public static void setDomainAbroad(int abroad) {
        domainAbroad = abroad;
    }

    public static void setShowBadge(boolean show) {
        showBadge = show;
    }

    /** The id is made once per process and handed to the callback at once. */
    public static synchronized void getRegistrationId(MobPushCallback<String> callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onCallback(registrationId);
    }

    public static synchronized void setAlias(String a) {
        alias = a;
    }

    public static synchronized void deleteAlias() {
        alias = null;
    }

    public static synchronized void addTags(String[] t) {
        tags.addAll(Arrays.asList(t));
    }

    public static void addTags(String tag) {
        addTags(new String[]{tag});
    }

    public static synchronized void deleteTags(String[] t) {
        tags.removeAll(Arrays.asList(t));
    }

    public static void deleteTags(String tag) {
        deleteTags(new String[]{tag});
    }

    public static synchronized void cleanTags() {
        tags.clear();
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void setBadgeCounts(int count) {
        badgeCount = count;
    }

    public static void clearAllNotification() {
        badgeCount = 0;
    }

    public static void clearLocalNotifications() {
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }
}

/*
 * Tracks the app's activities and whether the app is in the foreground, as Application lifecycle
 * callbacks. Each created activity is appended to a shared static list and removed when destroyed,
 * so the last entry is the newest live screen. Resume and pause move a shared counter. A stop that
 * finds no resumed activity marks the app as backgrounded and stops the socket. The next resume
 * then posts a ForegroundEvent, restarts the socket and may open a pending incoming call; every
 * resume also clears notifications.
 */
package app.common;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.floatwindow.CallManager;

import com.adjust.sdk.Adjust;
import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.entity.socket.AgoreBean;
import com.daldeLia.telegram.entity.socket.SocketData;
import com.daldeLia.telegram.module.chat.VoiceCallActivity;
import com.daldeLia.telegram.server.SocketThread;
import com.mob.pushsdk.MobPush;

import java.util.LinkedList;
import java.util.List;

import app.util.DisplayUtils;
import app.util.JsonUtils;
import app.event.CallTimeoutEvent;
import app.event.ForegroundEvent;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks{

    /**
     * Monitor held by getInstance so that two threads cannot each create an instance.
     */
    public static final Object lock = new Object();
    public static ActivityTracker instance;
    /**
     * Shared by all instances; the constructor replaces it with a new empty list.
     */
    public static List<Activity> activities;
    /**
     * Starts true so the first resume after launch is not taken as a return from background.
     */
    public static boolean wasForeground = true;

    public ActivityTracker() {
        activities = new LinkedList<>();
    }

    public static ActivityTracker getInstance() {
        synchronized (lock){
            if (instance == null) {
                instance = new ActivityTracker();
            }
            return instance;
        }
    }

    public static Activity getTopActivity(){
        if(activities == null){
            return null;
        }
        if(activities.size() == 0){
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * Returns the entry below the top and skips one call screen: for [A, B, Call, C] it returns B.
     * With only [Call, C], the lookup at index -1 throws, the catch swallows it, and the call
     * screen itself is returned.
     */
    public static Activity getPreviousActivity() {
        int size = activities.size();
        if (size < 2) {
            return null;
        }
        Activity activity = activities.get(size - 2);
        try {
            if (activity instanceof VoiceCallActivity) {
                return activities.get(size - 3);
            }
        } catch (Exception e){ }
        return activity;
    }

    public void addActivity(Activity activity){
        if(activities == null){
            activities = new LinkedList<>();
        }
        activities.add(activity);
    }

    public void finishAll(){
        try {
            // A throw from any finish() call ends the loop and is only printed, so the remaining
            // activities stay open.
            for (Activity activity : activities.subList(0, activities.size())){
                activity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    public int startedCount = 0;

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
        // Incremented here and decremented in onActivityPaused; onActivityStopped reads it to
        // detect backgrounding.
        ++resumedCount;
        if (!wasForeground) {
            // The app returned from background.
            EventBus.getDefault().post(new ForegroundEvent());
            SocketThread.getShared().start(false);
            if (!TextUtils.isEmpty(App.accessKey)){
                offerPendingCall(activity);
            }
        }
        // Also set on resume, so it holds the time of the latest pause or resume.
        lastPauseTime = System.currentTimeMillis();
        wasForeground =true;
        try {
            // The full call screen takes the place of the floating call window, so that window is
            // removed when the screen resumes; any error is ignored.
            if (activity instanceof VoiceCallActivity){
                CallManager.removeWindow("float_window_call");
            }
        }catch (Exception e){}
        try {
            // MobPush notifications are cleared only when the "privacy_status" preference is true,
            // but the app's system notifications are cancelled on every resume.
            if (PrefsStore.getBoolean(activity,"privacy_status", false)){
                MobPush.clearAllNotification();
                MobPush.clearLocalNotifications();
            }
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }catch (Exception e){
        }
    }

    /**
     * Opens the call screen as the callee for the pending call invitation, if any and no call runs.
     * Run on return from background and by SocketThread when an invitation comes in the foreground.
     */
    public static void offerPendingCall(Activity activity) {
        SocketData data = SocketThread.Companion.getInstance().getPendingVoiceData();
        // Does nothing when there is no pending invitation or while VoiceCallActivity.agoraServer
        // is set.
        if (data != null && VoiceCallActivity.agoraServer == null){
            String type = data.getChannel().contains("group") ? "group" : "friend";
            AgoreBean agoreBean = JsonUtils.fromJson(data.getData(),
                    AgoreBean.class);
            // The invitation time is in seconds and stays valid for 30 of them. With a time of
            // 1000, a current time of 1029 opens the call screen, while at 1030 the test 1030 >
            // 1030 fails and CallTimeoutEvent is posted.
            if (agoreBean.getTime() + 30 > System.currentTimeMillis() / 1000){
                // The "id" extra is the channel with its prefix removed, so "group-42" gives "42"
                // with type "group". A callStatus of 1 opens the screen as the callee.
                activity.startActivity(new Intent(activity, VoiceCallActivity.class)
                        .putExtra("id",data.getChannel().replace(data.getChannel().contains("group") ? "group-" : "presence-",""))
                        .putExtra("type",type)
                        .putExtra("callStatus",1)
                        .putExtra("idList",DisplayUtils.toIdList(agoreBean.getUser()))
                        .putExtra("token",agoreBean.getUid_token())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }else{
                EventBus.getDefault().post(new CallTimeoutEvent());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;

        // When the app switches screens, the next activity resumes before this one stops, so the
        // count is 1 here. It reaches 0 only when no screen of the app is in front.
        if (resumedCount == 0) {
            // App went to background.
            wasForeground = false;
            SocketThread.getShared().stopSocket();
        }
    }

    public static int resumedCount = 0;
    public long lastPauseTime = 0;

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
        --resumedCount;
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

/*
 * Handles a push notification click by extracting the payload and routing it. onCreate takes the
 * payload from the intent data URI or the "JMessageExtra" extra and reads its "n_extras" field.
 * With no stored token it opens login; if MainActivity already exists it hands the payload to
 * handlePushData; otherwise it starts MainActivity with the payload. The activity finishes in
 * every case. handlePushData picks voice-call, match-info or chat routing from the payload's keys,
 * and uses the "intent_enter_time" preference and the chat activities' static state to avoid
 * opening the same message twice.
 */
package com.daldeLia.telegram.module.other;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.entity.JPushData;
import com.daldeLia.telegram.entity.NotifyVoiceData;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.MainActivity;
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity;
import com.daldeLia.telegram.module.chat.P2PActivity;
import com.daldeLia.telegram.module.chat.TeamChatActivity;
import com.daldeLia.telegram.module.chat.VoiceCallActivity;
import com.daldeLia.telegram.module.contact.NewNotifyActivity;
import com.daldeLia.telegram.module.login.LoginActivity;

import app.common.LogUtil;
import app.common.PrefsStore;

import app.event.SocketTypeEvent;

import java.util.Objects;

import app.util.JsonUtils;


import org.json.JSONObject;

/**
 * 推送点击事件接收页
 */
public final class OpenClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.log("Mozator", "1 OpenClickActivity  ");
        super.onCreate(savedInstanceState);

        try {
            Intent clickIntent = null;
            Uri uri = getIntent().getData();
            String s = uri != null ? uri.toString() : null;
            // The URI wins; the extras bundle is read only when the URI is absent or empty.
            if (TextUtils.isEmpty(s) && getIntent().getExtras() != null) {
                BaseBundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    s = bundle.getString("JMessageExtra");
                } else {
                    s = null;
                }
            }
            String content = s;
            // When no payload was found, content stays null or empty, and only the token and
            // MainActivity routing below happens.
            if (!TextUtils.isEmpty(s)) {
                content = new JSONObject(s).getString("n_extras");
            }
            // Without a stored token the payload is dropped and only the login screen opens.
            if (TextUtils.isEmpty(PrefsStore.getString(this, "token", null))) {
                clickIntent = new Intent(this, LoginActivity.class);
                startActivity(clickIntent);
            } else {
                //检查 MainActivity 是否存在
                if (MainActivity.Companion.getInstance() != null) {
                    if (!TextUtils.isEmpty(content)) {
                        handlePushData(content);
                    }
                } else {
                    // Passes the extracted extras string to MainActivity as "pushData".
                    clickIntent = new Intent(this, MainActivity.class).putExtra("pushData", content);
                    startActivity(clickIntent);
                }
            }
        } catch (Exception ignore) {
        }
        // Sits outside the try block, so malformed JSON or any other exception still closes this
        // screen.
        finish();
    }

    //处理推送数据
    public final synchronized void handlePushData(String pushData) {
        try {
            Intent intent;
            //语音推送
            if (new JSONObject(pushData).has("uid_token")) {
                NotifyVoiceData data = JsonUtils.fromJson(pushData, NotifyVoiceData.class);

                // Voice pushes expire 30 seconds after their time field, which is in seconds.
                // Example: with time 1000, a click at 1025 s goes on, while a click at 1030 s
                // returns here.
                if (data.getTime() + 30 <= (System.currentTimeMillis()) / 1000) {
                    return;
                }
                // A channel of "group-7" gives type group and id "7"; "presence-42" gives friend
                // and "42". The remaining seconds (5 in the example above) go in "time", and the
                // users are joined into a form like "[1,2]".
                String type = data.getChannel().contains("group") ? "group" : "friend";
                intent =
                        new Intent(this, VoiceCallActivity.class)
                                .putExtra("id", data.getChannel().replace(data.getChannel().contains("group") ? "group-" : "presence-", ""))
                                .putExtra("type", type)
                                .putExtra("callStatus", 1)
                                .putExtra("idList", "[" + TextUtils.join(",", data.getUsersList()) + "]")
                                .putExtra("token", data.getUid_token())
                                .putExtra("background", 1)
                                .putExtra("time", data.getTime() + 30 - (System.currentTimeMillis()) / 1000);
            } else if (new JSONObject(pushData).has("tournament_id")) { //足球推送
                JPushData jPushData = JsonUtils.fromJson(pushData, JPushData.class);
                // Without member_id the payload goes back to MainActivity. Otherwise the
                // tournament fields are read again from the raw JSON, and BallInfoActivity starts
                // in a new task.
                intent = jPushData.getMember_id() == null ? new Intent(this, MainActivity.class).putExtra("pushData", pushData)
                        : new Intent(this, BallInfoActivity.class)
                        .putExtra("id", new JSONObject(pushData).getString("tournament_id"))
                        .putExtra("type", new JSONObject(pushData).getString("tournament_type"))
                        .putExtra("memberId", new JSONObject(pushData).getString("member_id"))                        .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            //普通IM消息推送
            else {
                // An empty payload or "{}" opens nothing.
                if (TextUtils.isEmpty(pushData) || Objects.equals(pushData, "{}")) {
                    return;
                }
                MsgBean msgBean = JsonUtils.fromJson(pushData, MsgBean.class);
                // A friend request resets this user's applyFriendCount, opens NewNotifyActivity
                // and posts a clearApplyCount event, then stops.
                if (!TextUtils.isEmpty(msgBean.getType()) && Objects.equals(msgBean.getType(), "apply_friend")) {
                    PrefsStore.putInt(this,"applyFriendCount" + App.uid, 0);
                    startActivity(new Intent(this, NewNotifyActivity.class));
                    EventBus.getDefault().post(new SocketTypeEvent("clearApplyCount", null, false, 4, null));
                    return;
                }
                MsgBean msgData = msgBean;
                if (msgData.getTo() == null) {
                    return;
                }
                if (Objects.equals(msgData.getType(),"friend")) {
                    // If the chat with this sender is already open, it is started again without
                    // the duplicate check.
                    if (P2PActivity.Companion.getInstance() != null && Objects.equals(P2PActivity.Companion.getCurrentUid(),msgData.getFrom())) {
                        intent = new Intent(this, P2PActivity.class).putExtra("uid", msgData.getFrom()).putExtra("name", msgData.getFrom_name());
                    } else {
                        // A timestamp equal to the stored one means this message was already
                        // opened, so it is ignored. Otherwise the timestamp is stored, and any
                        // open chat is finished before the new one starts.
                        if (PrefsStore.getInt(this,"intent_enter_time", 0) ==
                                msgData.getTimestamp()) {
                            return;
                        } else {
                            PrefsStore.putInt(this,"intent_enter_time", msgData.getTimestamp());
                            P2PActivity activity = P2PActivity.Companion.getInstance();
                            if (activity != null) {
                                activity.finish();
                            }
                            TeamChatActivity chatActivity = TeamChatActivity.Companion.getInstance();
                            if (chatActivity != null) {
                                chatActivity.finish();
                            }
                            // Records the sender so that a later push from them takes the
                            // already-open path above.
                            P2PActivity.Companion.setCurrentUid(msgData.getFrom());
                            intent = new Intent(this, P2PActivity.class).putExtra("uid", msgData.getFrom()).putExtra("name", msgData.getFrom_name());
                        }
                    }
                } else {
                    // Every type other than "friend" is routed as a group chat, keyed by the
                    // message's to field.
                    if (TeamChatActivity.Companion.getInstance() != null && Objects.equals(TeamChatActivity.Companion.getGroupId(), msgData.getTo())) {
                        intent = new Intent(this, TeamChatActivity.class).putExtra("gid", msgData.getTo()).putExtra("name", msgData.getTo_name());
                    } else {
                        // Uses the same preference key as the friend branch, so a friend message
                        // and a group message with equal timestamps also block each other.
                        if (PrefsStore.getInt(this,"intent_enter_time", 0) ==

                                msgData.getTimestamp()) {
                            return;
                        } else {
                            PrefsStore.putInt(this,"intent_enter_time", msgData.getTimestamp());
                            P2PActivity activity = P2PActivity.Companion.getInstance();
                            if (activity != null) {
                                activity.finish();
                            }
                            TeamChatActivity chatActivity = TeamChatActivity.Companion.getInstance();
                            if (chatActivity != null) {
                                chatActivity.finish();
                            }
                            // Records the group so that a later push for it takes the already-open
                            // path above.
                            TeamChatActivity.Companion.setGroupId(msgData.getTo());
                            intent = new Intent(this, TeamChatActivity.class).putExtra("gid", msgData.getTo()).putExtra("name", msgData.getTo_name());
                        }
                    }
                }
            }
            startActivity(intent);
        } catch (Exception ignore) {
        }
    }
}

/*
 * Sets flags on MsgBean objects and registers a MobPush receiver. The bean helpers change the bean
 * in place and return the same instance, so their calls can be chained. prepareMessage starts the
 * voice download for voice messages, then records whether a received file already sits in
 * downFile. The receiver cancels notifications raised by the user's own messages and opens
 * MainActivity with pushData when a notification is tapped.
 */
package app.media

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.currentApplicationContext
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.net.NetUtils
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import app.common.ActivityTracker
import app.common.LogUtil
import app.util.DisplayUtils
import app.voice.helper.downloadVoiceMessage
import java.io.File

/**
 * 消息处理器，提供消息后处理功能
 * 包括消息标记、角色分配、推送处理等
 */
object MessageProcessor {

    /**
     * echoUrl and echoFrom return their argument unchanged.
     */
    fun echoUrl(url: String?): String? {
        return url
    }

    fun echoFrom(from: String?): String? {
        return from
    }

    fun prepareMessage(bean: MsgBean): MsgBean {
        if (bean.content_type == "voice")
            bean.downloadVoiceMessage()

        return markFileExist(bean)
    }

    fun markFileExist(bean: MsgBean): MsgBean {
        // Checks only messages whose orientation is not 1, which markOwnMessage sets for own
        // messages, and whose content passes NetUtils.isHttpUrl. Every other message keeps its
        // current isFileExist.
        if (bean.content_type == "file" && bean.orientation != 1 && NetUtils.isHttpUrl(bean.content))
            bean.isFileExist = File(currentApplicationContext.getExternalFilesDir("downFile"), DisplayUtils.getFileName(bean.content)).exists()

        return bean
    }

    /**
     * 标记消息是否为自己发送
     */
    fun markOwnMessage(bean: MsgBean): MsgBean {
        if (bean.from == App.uid)
            bean.orientation = 1

        return bean
    }

    /**
     * 通过检查用户ID来识别管理员、客服和小助手角色
     */
    fun assignRoles(bean: MsgBean, managers: Array<String>?, customServers: Array<String>?, assistants: Array<String>?): MsgBean {
        // Checks roles in order: manager, then customer service, then assistant. A later check
        // runs only if no earlier flag is set. A null or empty list leaves its flag untouched.
        if (managers != null && managers.isNotEmpty()) {
            bean.isManager = managers.contains(bean.from)
        }
        if (!bean.isManager && customServers != null && customServers.isNotEmpty()) {
            bean.isCustomServer = customServers.contains(bean.from)
        }
        if (!bean.isManager && !bean.isCustomServer && assistants != null && assistants.isNotEmpty()) {
            bean.isAssistant = assistants.contains(bean.from)
        }
        return bean
    }

    /**
     * 注册推送消息接收器
     * 处理推送消息接收、点击、通知等事件
     */
    fun registerPushReceiver(appContext: Context) {
        MobPush.addPushReceiver(object : MobPushReceiver {
            override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
                LogUtil.log("Mozator", "onCustomMessageReceive  $message")
            }

            override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
                LogUtil.log("Mozator", "onNotifyMessageReceive  $message")
                // Cancels the notification, using the notify id as the tag and the channel, or 0
                // if null, as the id.
                if (message?.extrasMap?.get("from") == App.uid) {
                    val systemService = appContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    (systemService as NotificationManager).cancel(message?.mobNotifyId, message?.channel?:0)
                }
                // In the foreground with a top activity, resets the badge to 0. Otherwise, if
                // uid_token is present, stores the notify id and channel in App.version and
                // App.launchCount.
                if (ActivityTracker.wasForeground && ActivityTracker.getTopActivity() != null){
                    MobPush.setBadgeCounts(0)
                }else{
                    if (message?.extrasMap?.containsKey("uid_token") == true){
                        App.version = message!!.mobNotifyId
                        App.launchCount = message.channel
                    }
                }
            }

            override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
                // Starts nothing without pushData. NEW_TASK is needed because the activity is
                // started from the application context.
                message?.extrasMap?.apply {
                    val pushData = get("pushData")
                    pushData?.let {
                        appContext.startActivity(Intent(appContext.applicationContext, MainActivity::class.java)
                            .putExtra("pushData",it)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }

            override fun onTagsCallback(context: Context?, tags: Array<String>?, operation: Int, errorcode: Int) {

            }

            override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorcode: Int) {

            }
        })
    }


    /**
     * 标记主播角色，非主播时再标记是否为自己发送
     */
    fun markAnchor(bean: MsgBean, aid: String?): MsgBean {
        // Sets isSelf only for non-anchors, so an anchor's isSelf keeps its previous value.
        bean.isAnchor = bean.from == aid
        if (!bean.isAnchor)
            markSelf(bean)

        return bean
    }

    fun markSelf(bean: MsgBean) {
        bean.isSelf = bean.from == App.uid
    }
}

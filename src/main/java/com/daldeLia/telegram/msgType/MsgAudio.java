/*
 * Renders one voice message as a bubble and drives its playback through a shared AudioPlayer. The
 * constructor styles the bubble by message direction, restores the icon and wave state from the
 * message's play flag, and shows the stored duration. A tap marks an unplayed incoming voice as
 * played in the database. When that voice is also the chat's latest message, the tap clears the
 * recent chat's audio flag and posts a ContactInfo event. It then toggles or switches playback on
 * the player. A long press opens a menu whose choices go to the hosting context as a
 * MessageListener.
 */
package com.daldeLia.telegram.msgType;

import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.common.AudioPlayer;
import app.common.PrefsStore;
import app.event.ContactInfo;
import app.ui.MessageListener;
import app.ui.binding.VoiceMessageBinding;
import app.voice.helper.VoiceMessageHelper;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.db.DbDao;
import com.daldeLia.telegram.db.RecentChatListTable;
import com.daldeLia.telegram.entity.AdminBean;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.entity.msg.RecentChatBean;
import com.daldeLia.telegram.net.NetUtils;

import com.daldeLia.telegram.R;

import app.dialog.MessageMenuDialog;

import java.io.File;
import java.util.Objects;


import app.util.DisplayUtils;

@SuppressLint({"SetTextI18n"})
public final class MsgAudio extends BaseLayout {
    /**
     * 最大语音时长
     */
    private final int maxSeconds = 60;
    /**
     * 消息数据
     */
    private final MsgBean msgBean;
    // Has no initializer, so the value set by getLayoutId during super(context) is not overwritten
    // when this class's field initializers run afterwards.
    private VoiceMessageBinding binding;

    public MsgAudio(Context context, MsgBean msgBean, final AudioPlayer audioPlayer, final boolean showForward, final AdminBean adminBean) {
        // The binding used below is only assigned in getLayoutId, so these lines rely on that
        // override having run inside super(context).
        super(context);
        this.msgBean = msgBean;
        // 根据消息方向设置样式
        if (msgBean.getOrientation() == 0) { // 对方的消息
            binding.iconStart.setImageResource(R.drawable.voice_icon_left);
            binding.content.setBackgroundResource(R.drawable.bubble_left); // 左侧背景
            binding.waveView.setColor(ContextCompat.getColor(context, R.color.voice_text_left)); // 左侧波形颜色
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.voice_text_left)); // 左侧时间颜色
            // An incoming voice shows the unplayed marker until it has been played once.
            binding.iconSecond.setVisibility(msgBean.getIsVoicePlay() ? View.GONE : View.VISIBLE);
        } else { // 自己的消息
            binding.waveView.setColor(0xFFFFFFFF); // 白色波形
            binding.iconStart.setImageResource(R.drawable.voice_icon_right);
            binding.iconSecond.setVisibility(View.GONE);
            binding.content.setBackgroundResource(R.drawable.bubble_right); // 右侧背景
            binding.text.setTextColor(getResources().getColor(R.color.text_right)); // 右侧时间颜色
        }

        // 恢复播放状态
        if (msgBean.isPlay()) {
            markSelected();
            showPlaying();
        } else {
            clearPlayState();
        }
        // 语音时长保存在 remark 中
        try {
            // The remark holds the duration, and null shows as 1: remark "12" renders as 12 " and
            // a null remark as 1 ".
            binding.text.setText((msgBean.getRemark() == null ? "1" : msgBean.getRemark()) + " \"");
        } catch (Exception e) {

        }

        binding.content.setOnClickListener(v -> {
            // 如果是对方的语音消息 并且一次都没有播放过，打开语音未播放提示
            if (msgBean.getOrientation() == 0 && !msgBean.getIsVoicePlay()) {
                binding.iconSecond.setVisibility(View.GONE);
                msgBean.setIsVoicePlay(true);
                // 有没有读过
                DbDao msgDao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                if (msgDao != null) {
                    msgDao.updateMsg(msgBean);
                }
                DbDao chatDao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                if (chatDao != null) {
                    // Recent chats are keyed by "friend" plus the sender id for friend messages,
                    // otherwise by "group" plus the receiver id.
                    RecentChatListTable chat = chatDao.getRecentChatById(("friend".equals(msgBean.getType()) ? "friend" + msgBean.getFrom() : "group" + msgBean.getTo()));
                    if (chat != null) {
                        RecentChatBean chatBean = chat.getBean();
                        // The audio flag is cleared only when this voice is the chat's latest
                        // message, matched by mid.
                        if (Objects.equals(msgBean.getMid(), chatBean != null ? chatBean.getMid() : null)) {
                            RecentChatBean readBean = chat.getBean();
                            if (readBean != null) {
                                readBean.setReadAudio(false);
                            }
                            DbDao updateDao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                            if (updateDao != null) {
                                updateDao.updateRecentChat(chat);
                            }
                            // Event code 15 carries a chat key built from the message type and the
                            // same sender or receiver id, plus the message id.
                            EventBus.getDefault().post(new ContactInfo(15, msgBean.getType() + (("friend".equals(msgBean.getType()) ? msgBean.getFrom() : msgBean.getTo())), null, msgBean.getMid(), null, null, null, null, 0, 500, null));
                        }
                    }
                }
            }
            // Same message as the player's current one means toggle: while playing, both the
            // player and the UI stop; otherwise it is played again from the start of the source.
            if (Objects.equals(msgBean, audioPlayer.getPlayingMsg())) { // 是刚才点的那个语音
                if (msgBean.isPlay()) { // 正在播放状态
                    audioPlayer.stop();
                    stopPlayback();
                } else {
                    audioPlayer.setPlayingMsg(msgBean);
                    // Source choice: an existing local file wins; otherwise content that is an
                    // http URL maps to its voice cache path; otherwise the content itself is
                    // played.
                    audioPlayer.play(!TextUtils.isEmpty(msgBean.getLocalAudioPath()) && new File(msgBean.getLocalAudioPath()).exists() ? msgBean.getLocalAudioPath() : (NetUtils.isHttpUrl(msgBean.getContent()) ? VoiceMessageHelper.getVoiceCachePath(msgBean.getContent()) : msgBean.getContent()));
                    // Stream type is 0 when the per-user "modelEar" preference is true, else 3; it
                    // is set only after play() has been called.
                    if (PrefsStore.getBoolean(context, "modelEar" + App.uid, false)) {
                        audioPlayer.setStreamType(0);
                    } else {
                        audioPlayer.setStreamType(3);
                    }
                    markSelected();
                }
            } else { // 点了一个新的语音
                // The previous message's play flag is cleared so that its view shows stopped when
                // refreshed; this message's own flag is not set here.
                final MsgBean mp = audioPlayer.getPlayingMsg();
                if (mp != null) mp.setPlay(false);
                audioPlayer.setPlayingMsg(msgBean);
                audioPlayer.play(!TextUtils.isEmpty(msgBean.getLocalAudioPath()) && new File(msgBean.getLocalAudioPath()).exists() ? msgBean.getLocalAudioPath() : (NetUtils.isHttpUrl(msgBean.getContent()) ? VoiceMessageHelper.getVoiceCachePath(msgBean.getContent()) : msgBean.getContent()));
                if (PrefsStore.getBoolean(context, "modelEar" + App.uid, false)) {
                    audioPlayer.setStreamType(0);
                } else {
                    audioPlayer.setStreamType(3);
                }
                markSelected();
            }
        });

        binding.content.setOnLongClickListener(v -> {
            MessageMenuDialog dialog = new MessageMenuDialog(context).setMessage(1, msgBean.getOrientation(), msgBean.getTimestamp(), msgBean.getContent_type(), showForward);
            // The admin flag falls back to false when no AdminBean was passed.
            dialog.setSelf(adminBean != null ? adminBean.isAdmin() : false)
                    .setOnConfirmListener(v1 -> {
                        final int id = v1.getId();
                        // Each menu row id maps to one MessageListener callback; the context must
                        // implement MessageListener or the cast throws ClassCastException.
                        if (id == R.id.tag_label) {
                            ((MessageListener) context).onMessageUpdated(msgBean);
                        } else if (id == R.id.age_label) {
                            ((MessageListener) context).onMessageRead(msgBean);
                        } else if (id == R.id.start_view) {
                            ((MessageListener) context).onMessageReceived(msgBean);
                        } else if (id == R.id.status_label) {
                            ((MessageListener) context).onMessageDeleted(msgBean);
                        } else if (id == R.id.address_label) {
                            msgBean.setIsChecked(true);
                            ((MessageListener) context).onClear();
                        } else if (id == R.id.extra_label) {
                            ((MessageListener) context).onMessageRevoked(msgBean);
                        }
                    }).show();
            // Returning true consumes the long press so no click follows it.
            return true;
        });
    }

    private int getAudioMaxEdge() {
        // Bubble width bounds as fractions of the screen width: on a 1080 px screen the max is 648
        // px and the min is (int) 202.5 = 202 px.
        return (int) (DisplayUtils.Companion.getScreenWidth(getContext()) * 0.6F);
    }

    private int getAudioMinEdge() {
        return (int) (DisplayUtils.Companion.getScreenWidth(getContext()) * 0.1875F);
    }

    @Override
    public View getLayoutId() {
        binding = VoiceMessageBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return binding.getRoot();
    }

    /** 当前绑定的消息 */
    public MsgBean getMsgBean() {
        return msgBean;
    }

    /** 设置为选中状态但不启动动画 */
    public void markSelected() {
        binding.iconStart.setSelected(true);
    }

    /** 显示播放中状态（图标 + 波形） */
    public void showPlaying() {
        binding.iconStart.setSelected(true);
        // Unlike markSelected, this also starts the wave animation.
        binding.waveView.setAnimating(true);
    }

    /** 按 msgBean 的播放状态刷新 UI */
    public void refreshPlayState() {
        // Redraws from the play flag that the tap handler or the player changed; a playing message
        // also loses its unplayed marker.
        if (msgBean.isPlay()) {
            showPlaying();
            if (binding.iconSecond.getVisibility() != View.GONE) {
                binding.iconSecond.setVisibility(View.GONE);
            }
        } else {
            stopPlayback();
        }
    }

    /** 停止播放 UI（取消图标选中并停止波形） */
    public void stopPlayback() {
        clearPlayState();
    }

    public void clearPlayState() {
        binding.iconStart.setSelected(false);
        binding.waveView.setAnimating(false);
    }
}

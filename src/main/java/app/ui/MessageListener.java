/*
 * Declares a notice callback and callbacks for each MsgBean change: sent, read, deleted, revoked,
 * received, updated, plus clearing. Only onMessageSent may throw.
 */
package app.ui;

import com.daldeLia.telegram.entity.msg.MsgBean;

public interface MessageListener
{

    void onNotice(String text);

    void onMessageSent(MsgBean msg, int fromExact) throws Exception;

    void onMessageRead(MsgBean msg);

    void onMessageDeleted(MsgBean msg);

    void onMessageRevoked(MsgBean msg);

    void onMessageReceived(MsgBean msg);

    void onMessageUpdated(MsgBean msg);

    void onClear();
}

/*
 * Wraps a received subscription request together with the subscribed service it targets, and gives
 * typed access to its SID, NT, CALLBACK and TIMEOUT headers. Each getter takes the first header of
 * its kind and returns null when that header is absent. A missing TIMEOUT therefore comes back as
 * null, not as a default duration, and callers supply any default themselves.
 */
package app.upnp.event;

import java.net.URL;
import java.util.List;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.CallbackHeader;
import header.NotificationTypeHeader;
import header.SubscriptionIdHeader;
import header.TimeoutHeader;

import service.SubscribedService;

public class SubscriptionRequestMessage extends StreamRequestMessage {

    public final SubscribedService subscription;

    public SubscriptionRequestMessage(StreamRequestMessage source,
                                      SubscribedService subscription) {
        super(source);
        this.subscription = subscription;
    }

    public String getSubscriptionId() {
        SubscriptionIdHeader sid =
                (SubscriptionIdHeader) getHeaders().getFirstHeader(UpnpHeader.Type.SID, SubscriptionIdHeader.class);
        // Null when no SID header exists; otherwise the value is cast to String.
        return sid != null ? (String) sid.getValue() : null;
    }

    public boolean hasNotificationType() {
        NotificationTypeHeader nt =
                (NotificationTypeHeader) getHeaders().getFirstHeader(UpnpHeader.Type.NT, NotificationTypeHeader.class);
        return nt != null;
    }

    public List<URL> getCallbackUrls() {
        CallbackHeader h =
                (CallbackHeader) getHeaders().getFirstHeader(UpnpHeader.Type.CALLBACK, CallbackHeader.class);
        // Unchecked cast of the header value to a list of URLs; null when there is no CALLBACK
        // header.
        return h != null ? (List<URL>) h.getValue() : null;
    }

    /**
     * Returns a boxed Integer so a missing header (null) can be told apart from a zero timeout.
     */
    public Integer getTimeoutSeconds() {
        TimeoutHeader h =
                (TimeoutHeader) getHeaders().getFirstHeader(UpnpHeader.Type.TIMEOUT, TimeoutHeader.class);
        return h != null ? (Integer) h.getValue() : null;
    }

}

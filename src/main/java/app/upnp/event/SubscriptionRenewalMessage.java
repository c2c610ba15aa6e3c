/*
 * Wraps a received subscription-renewal request together with the subscribed service it targets.
 * It reports whether NT and CALLBACK headers are present and reads the SID header. The presence
 * checks only test for a header and never read its value; the SID getter returns null when the
 * header is missing.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.CallbackHeader;
import header.NotificationTypeHeader;
import header.SubscriptionIdHeader;

import service.SubscribedService;

public class SubscriptionRenewalMessage extends StreamRequestMessage {

    /**
     * The service this renewal refers to, fixed at construction.
     */
    public final SubscribedService subscription;

    public SubscriptionRenewalMessage(StreamRequestMessage source,
                                      SubscribedService subscription) {
        super(source);
        this.subscription = subscription;
    }

    public boolean hasNotificationType() {
        NotificationTypeHeader nt = (NotificationTypeHeader) getHeaders().getFirstHeader(UpnpHeader.Type.NT, NotificationTypeHeader.class);
        return nt != null;
    }

    public String getSubscriptionId() {
        SubscriptionIdHeader sid =
                (SubscriptionIdHeader) getHeaders().getFirstHeader(UpnpHeader.Type.SID, SubscriptionIdHeader.class);
        // Null when no SID header exists; otherwise the value is cast to String.
        return sid != null ? (String) sid.getValue() : null;
    }

    public boolean hasCallbackUrls() {
        return getHeaders().getFirstHeader(UpnpHeader.Type.CALLBACK,
                CallbackHeader.class) != null;
    }

}

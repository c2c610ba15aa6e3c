/*
 * Builds an outgoing SUBSCRIBE request aimed at the subscription's event URL, with SID and TIMEOUT
 * headers taken from the subscription, then merges in any extra headers the caller passes.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.SubscriptionIdHeader;
import header.TimeoutHeader;

import headers.HeaderMap;

import subscription.OutgoingSubscription;

/**
 * Outgoing SUBSCRIBE request.
 */
public class SubscribeRequest extends StreamRequestMessage {

    public SubscribeRequest(OutgoingSubscription subscription,
                            HeaderMap otherHeaders) {
        super(UpnpRequest.Method.SUBSCRIBE, subscription.getEventSubscriptionUrl());

        getHeaders().add(
                UpnpHeader.Type.SID,
                new SubscriptionIdHeader(subscription.getSubscriptionId())
        );
        getHeaders().add(
                UpnpHeader.Type.TIMEOUT,
                new TimeoutHeader(subscription.getRequestedDurationSeconds())
        );

        // A null map skips the merge, and the extra headers are added after SID and TIMEOUT.
        if (otherHeaders != null) {
            getHeaders().putAll(otherHeaders);
        }
    }
}

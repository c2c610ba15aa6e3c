/*
 * Builds an outgoing UNSUBSCRIBE request to the subscription's event URL that carries the SID
 * header, plus any extra headers the caller passes.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.SubscriptionIdHeader;

import headers.HeaderMap;

import subscription.OutgoingSubscription;

/**
 * Outgoing UNSUBSCRIBE request.
 */
public class UnsubscribeRequest extends StreamRequestMessage {

    public UnsubscribeRequest(OutgoingSubscription subscription,
                              HeaderMap otherHeaders) {
        super(UpnpRequest.Method.UNSUBSCRIBE, subscription.getEventSubscriptionUrl());

        getHeaders().add(
                UpnpHeader.Type.SID,
                new SubscriptionIdHeader(subscription.getSubscriptionId())
        );

        // A null map skips the merge; otherwise the extra headers are added after SID.
        if (otherHeaders != null) {
            getHeaders().putAll(otherHeaders);
        }
    }

}

/*
 * Builds the reply to a subscription request. One constructor gives status OK plus Server, SID and
 * TIMEOUT headers taken from the incoming subscription. The other sets only a status and adds no
 * headers.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.ServerHeader;
import header.SubscriptionIdHeader;
import header.TimeoutHeader;

import subscription.IncomingSubscription;

/**
 * Response to a subscription request.
 */
public class SubscribeResponse extends StreamResponseMessage {


    public SubscribeResponse(IncomingSubscription incomingSubscription) {
        super(new UpnpResponse(UpnpResponse.Status.OK));
        getHeaders().add(
                UpnpHeader.Type.SERVER,
                new ServerHeader()
        );
        getHeaders().add(
                UpnpHeader.Type.SID,
                new SubscriptionIdHeader(incomingSubscription.getSubscriptionId())
        );
        // The timeout sent back is the subscription's duration in seconds.
        getHeaders().add(
                UpnpHeader.Type.TIMEOUT,
                new TimeoutHeader(incomingSubscription.getDurationSeconds())
        );
    }

    /**
     * Status-only reply; none of the three headers above is added.
     */
    public SubscribeResponse(UpnpResponse.Status status) {
        super(status);
    }
}

/*
 * Builds an outgoing NOTIFY request to a subscriber's delivery URL for a property-change event,
 * carrying the state-variable values to send. The short constructor reads the sequence and values
 * from the subscription and delegates to the full one. The full constructor sets the method and
 * URL first, then adds Content-Type, NT, NTS set to PROPCHANGE, SID and SEQ headers. The values
 * are stored as given in a public field and are not written into any header.
 */
package app.upnp.event;

import java.net.URL;
import java.util.Collection;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.types.NotificationSubtype;

import header.ContentTypeHeader;
import header.NotificationSubtypeHeader;
import header.NotificationTypeHeader;
import header.SequenceHeader;
import header.SubscriptionIdHeader;

import state.StateVariableValue;

import subscription.NotifySubscription;

public class EventNotifyRequest extends StreamRequestMessage {

    /**
     * Holds the collection passed in, not a copy.
     */
    public final Collection<StateVariableValue> stateVariableValues;

    public EventNotifyRequest(
            NotifySubscription subscription,
            URL deliveryURL) {
        // Reads the subscription's sequence at construction, so a later change to the subscription
        // does not alter this message's SEQ header.
        this(subscription, deliveryURL, subscription.getCurrentSequence(), subscription.getCurrentValues().values());
    }

    public EventNotifyRequest(
            NotifySubscription subscription,
            URL deliveryURL,
            org.fourthline.cling.model.types.b_2 sequence,
            Collection<StateVariableValue> stateVariableValues) {
        super(new UpnpRequest(UpnpRequest.Method.NOTIFY, deliveryURL));

        getHeaders().add(
                UpnpHeader.Type.CONTENT_TYPE,
                new ContentTypeHeader()
        );
        getHeaders().add(
                UpnpHeader.Type.NT,
                new NotificationTypeHeader()
        );
        getHeaders().add(
                UpnpHeader.Type.NTS,
                new NotificationSubtypeHeader(NotificationSubtype.PROPCHANGE)
        );
        getHeaders().add(
                UpnpHeader.Type.SID,
                new SubscriptionIdHeader(subscription.getSubscriptionId())
        );
        // The SEQ value is sequence.c().longValue(); a null sequence throws NullPointerException
        // here.
        getHeaders().add(
                UpnpHeader.Type.SEQ,
                new SequenceHeader(sequence.c().longValue())
        );

        this.stateVariableValues = stateVariableValues;
    }

    public Collection<StateVariableValue> getStateVariableValues() {
        return stateVariableValues;
    }
}

/*
 * Wraps a received stream request so an event handler can read its subscription id, sequence and
 * notification headers, and keeps the event source service it belongs to. Each getter takes the
 * first header of its type and returns null or false when that header is absent. The constructor
 * copies the message but parses nothing into the value list, which starts empty.
 */
package app.upnp.event;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.types.NotificationSubtype;

import header.NotificationSubtypeHeader;
import header.NotificationTypeHeader;
import header.SequenceHeader;
import header.SubscriptionIdHeader;

import service.EventSourceService;

import state.StateVariableValue;

/**
 * A received event notification request.
 */
public class IncomingNotificationRequest extends StreamRequestMessage {

    /**
     * The getter returns this list by reference, so entries added through it land here.
     */
    public final List<StateVariableValue> stateVariableValues = new ArrayList<>();
    public final EventSourceService service;

    /**
     * @param upnpRequestMessage The received UPnP message.
     */
    public IncomingNotificationRequest(
            StreamRequestMessage upnpRequestMessage,
            EventSourceService service) {
        super(upnpRequestMessage);
        this.service = service;
    }

    public List<StateVariableValue> getStateVariableValues() {
        return stateVariableValues;
    }

    public String getSubscriptionId() {
        SubscriptionIdHeader header =
                (SubscriptionIdHeader) getHeaders().getFirstHeader(UpnpHeader.Type.SID, SubscriptionIdHeader.class);
        // Null when there is no SID header; otherwise the header value is cast to String.
        return header != null ? (String) header.getValue() : null;
    }

    /**
     * True only when an NT header with a non-null value exists and the NTS value equals
     * PROPCHANGE; a missing header of either kind gives false instead of throwing.
     */
    public boolean isPropertyChange() {
        NotificationTypeHeader nt =
                (NotificationTypeHeader) getHeaders().getFirstHeader(UpnpHeader.Type.NT, NotificationTypeHeader.class);
        NotificationSubtypeHeader nts =
                (NotificationSubtypeHeader) getHeaders().getFirstHeader(UpnpHeader.Type.NTS, NotificationSubtypeHeader.class);
        return nt != null
                && nt.getValue() != null
                && nts != null
                && nts.getValue().equals(NotificationSubtype.PROPCHANGE);
    }

    @Override
    public String toString() {
        // Appends the sequence through c(), or the text null when there is no SEQ header, so a
        // missing sequence does not throw here.
        return super.toString() + " SEQUENCE: " + (getSequence() != null ? getSequence().c() : null);
    }

    public org.fourthline.cling.model.types.b_2 getSequence() {
        SequenceHeader header = (SequenceHeader) getHeaders().getFirstHeader(UpnpHeader.Type.SEQ, SequenceHeader.class);
        // Null when no SEQ header is present.
        return header != null ? (org.fourthline.cling.model.types.b_2) header.getValue() : null;
    }

    public EventSourceService getService() {
        return service;
    }
}

/*
 * Wraps a received response to a subscription request so callers can check for, and then read, its
 * SID and TIMEOUT headers.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.SubscriptionIdHeader;
import header.TimeoutHeader;

/**
 * Reads the incoming response to subscription requests.
 */
public class SubscribeResponseReader extends StreamResponseMessage {
    public SubscribeResponseReader(StreamResponseMessage responseMessage) {
        super(responseMessage);
    }

    /**
     * Expects the TIMEOUT header to be present.
     */
    public int getTimeoutSeconds() {
        // With no TIMEOUT header this throws NullPointerException, so callers check
        // hasSubscriptionAndTimeout first.
        TimeoutHeader header =
                (TimeoutHeader) getHeaders().getFirstHeader(UpnpHeader.Type.TIMEOUT, TimeoutHeader.class);
        return (Integer) header.getValue();
    }

    public boolean hasSubscriptionAndTimeout() {
        // True only when both SID and TIMEOUT headers are present; either one missing gives false.
        return getHeaders().getFirstHeader(UpnpHeader.Type.SID, SubscriptionIdHeader.class) != null
                && getHeaders().getFirstHeader(UpnpHeader.Type.TIMEOUT, TimeoutHeader.class) != null;
    }
}

/*
 * Builds a stream response whose every instance starts with a Content-Type header, either with
 * status OK or with a status the caller supplies.
 */
package app.upnp.event;

import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.message.header.UpnpHeader;

import header.ContentTypeHeader;

public class DefaultEventResponse extends StreamResponseMessage {
    public DefaultEventResponse() {
        super(new UpnpResponse(UpnpResponse.Status.OK));
        getHeaders().add(
                UpnpHeader.Type.CONTENT_TYPE,
                new ContentTypeHeader()
        );
    }

    /**
     * Lets the caller choose the status while adding the same Content-Type header; the no-argument
     * constructor is the OK case of this.
     */
    public DefaultEventResponse(UpnpResponse response) {
        super(response);
        getHeaders().add(
                UpnpHeader.Type.CONTENT_TYPE,
                new ContentTypeHeader()
        );
    }

}

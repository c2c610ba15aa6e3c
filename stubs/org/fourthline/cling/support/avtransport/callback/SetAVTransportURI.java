// Stand-in for Cling's SetAVTransportURI action (cling DLNA library, not served by Maven Central): sets the media URI (and DIDL metadata) of an AVTransport service.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class SetAVTransportURI extends ActionCallback {
    public final String uri;
    public final String metadata;

    public SetAVTransportURI(Service service, String uri) {
        this(service, uri, null);
    }

    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(service);
        this.uri = uri;
        this.metadata = metadata;
    }

    @Override
    protected void take(Map<String, String> state) {
        state.put("AVTransportURI", uri);
        state.put("AVTransportURIMetaData", metadata == null ? "" : metadata);
        state.put("TransportState", "STOPPED");
    }
}

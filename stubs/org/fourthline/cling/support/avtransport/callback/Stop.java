// Stand-in for Cling's Stop action (cling DLNA library, not served by Maven Central): stops an AVTransport service.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class Stop extends ActionCallback {
    public Stop(Service service) {
        super(service);
    }

    @Override
    protected void take(Map<String, String> state) {
        state.put("TransportState", "STOPPED");
    }
}

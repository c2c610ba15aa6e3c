// Stand-in for Cling's Play action (cling DLNA library, not served by Maven Central): starts an AVTransport service at a speed.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class Play extends ActionCallback {
    public final String speed;

    public Play(Service service, String speed) {
        super(service);
        this.speed = speed;
    }

    @Override
    protected void take(Map<String, String> state) {
        state.put("TransportState", "PLAYING");
    }
}

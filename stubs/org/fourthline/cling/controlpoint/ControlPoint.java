// Stand-in for Cling's ControlPoint (cling DLNA library, not served by Maven Central), a network engine stand-in: this build has no UPnP network
// stack. The network it searches holds one plain media renderer (a TV is a device, not rebuilt here): a search registers it, and an
// action sent to a service is taken by that service at once (see ActionCallback#take), then told success.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;

import java.util.List;

public class ControlPoint {
    private final Registry registry;
    private final RemoteDevice renderer = new RemoteDevice("uuid:media-renderer-1", "Media Renderer",
            List.of(new Service(new UDAServiceType("AVTransport"))));

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        registry.addDevice(renderer);
    }

    public void execute(ActionCallback callback) {
        callback.take(callback.service.state);
        callback.success(callback.getActionInvocation());
    }
}

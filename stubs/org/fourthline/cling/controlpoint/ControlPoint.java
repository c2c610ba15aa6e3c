// Stand-in for Cling's ControlPoint (cling DLNA library, not served by Maven Central), a network engine stand-in: this build has no UPnP network
// stack, so a search finds no device and every action fails with status 503.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.message.UpnpResponse;

public class ControlPoint {
    public void search() {
    }

    public void execute(ActionCallback callback) {
        callback.failure(callback.getActionInvocation(), new UpnpResponse(503, "No UPnP network"),
                "No UPnP network");
    }
}

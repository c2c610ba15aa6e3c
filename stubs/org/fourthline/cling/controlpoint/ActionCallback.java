// Stand-in for Cling's ActionCallback (cling DLNA library, not served by Maven Central): an action to send to a service, told of success or failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class ActionCallback {
    protected final Service service;
    protected final ActionInvocation invocation = new ActionInvocation();

    protected ActionCallback(Service service) {
        this.service = service;
    }

    /** What the service does with the action, on its state variables (AVTransportURI, TransportState ...). */
    protected abstract void take(Map<String, String> state);

    public ActionInvocation getActionInvocation() {
        return invocation;
    }

    public void success(ActionInvocation invocation) {
    }

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}

// Stand-in for Cling's Service (cling DLNA library, not served by Maven Central): a device service, known by its type, with its state variables.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Service {
    private final ServiceType serviceType;
    /** The state variables by name, as the actions sent to the service set them. */
    public final Map<String, String> state = new ConcurrentHashMap<>();

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}

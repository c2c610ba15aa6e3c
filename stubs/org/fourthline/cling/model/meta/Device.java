// Stand-in for Cling's Device (cling DLNA library, not served by Maven Central): a UPnP device, known by its UDN, with its services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

import java.util.List;

public abstract class Device {
    private final String udn;
    private final String displayString;
    private final List<Service> services;

    protected Device(String udn, String displayString, List<Service> services) {
        this.udn = udn;
        this.displayString = displayString;
        this.services = services;
    }

    /** The first service of the given type, or null. */
    public Service findService(ServiceType type) {
        for (Service service : services) {
            if (service.getServiceType().equals(type)) {
                return service;
            }
        }
        return null;
    }

    public String getDisplayString() {
        return displayString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && udn.equals(((Device) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }
}

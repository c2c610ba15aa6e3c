// Stand-in for Cling's LocalDevice (cling DLNA library, not served by Maven Central).
package org.fourthline.cling.model.meta;

import java.util.List;

public class LocalDevice extends Device {
    public LocalDevice(String udn, String displayString, List<Service> services) {
        super(udn, displayString, services);
    }
}

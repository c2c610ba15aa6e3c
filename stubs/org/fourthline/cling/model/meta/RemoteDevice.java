// Stand-in for Cling's RemoteDevice (cling DLNA library, not served by Maven Central).
package org.fourthline.cling.model.meta;

import java.util.List;

public class RemoteDevice extends Device {
    public RemoteDevice(String udn, String displayString, List<Service> services) {
        super(udn, displayString, services);
    }
}

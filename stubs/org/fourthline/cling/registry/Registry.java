// Stand-in for Cling's Registry (cling DLNA library, not served by Maven Central): keeps the listeners and the devices a search
// found (ControlPoint), and tells the listeners of each one found.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<RemoteDevice> devices = ConcurrentHashMap.newKeySet();

    /** A device found on the network: listeners hear it added, or updated when it was known. */
    public void addDevice(RemoteDevice device) {
        boolean known = !devices.add(device);
        for (RegistryListener listener : listeners) {
            if (known) listener.remoteDeviceUpdated(this, device);
            else listener.remoteDeviceAdded(this, device);
        }
    }

    public void addListener(RegistryListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }
}

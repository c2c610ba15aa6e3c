// Stand-in for Cling's Registry (cling DLNA library, not served by Maven Central): keeps the listeners; with no network stack no device is ever
// registered, so they are never called.
package org.fourthline.cling.registry;

import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }
}

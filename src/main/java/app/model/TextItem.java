package app.model;

import org.fourthline.cling.model.meta.Device;

/**
 * One row of the cast-device list: the device and the name shown for it. Two items are equal when
 * they hold the same device, so an update replaces the existing row.
 */
public class TextItem {
    private final Device device;

    public TextItem(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getText() {
        return device.getDisplayString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextItem && device.equals(((TextItem) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}

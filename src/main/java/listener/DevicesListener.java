package listener;

/**
 * Cast-device actions a player's controls ask its screen for: open the device list, search again,
 * and close the cast.
 */
public interface DevicesListener {
    void onOpenDevices();

    void onRefreshDevices();

    void onCloseDevices();
}

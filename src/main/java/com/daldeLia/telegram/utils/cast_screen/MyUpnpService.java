package com.daldeLia.telegram.utils.cast_screen;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * The app's UPnP service that CastController binds to find cast devices.
 */
public class MyUpnpService extends AndroidUpnpServiceImpl {
}

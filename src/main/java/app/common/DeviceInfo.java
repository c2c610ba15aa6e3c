/*
 * Reads the telephony device ID, or returns an empty string when no TelephonyManager exists or the
 * call throws, for example without phone-state permission.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Activity context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        try {
            if (tm != null){
                deviceId = tm.getDeviceId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return deviceId;
    }
}

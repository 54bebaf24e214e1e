/*
 * Guesses whether the app runs on an emulator, first from the Build constants and then from the
 * name of the phone network operator.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device checks.
 */
public class DeviceUtils {

    /**
     * True when the build properties or the network operator are those of an emulator.
     */
    public static boolean isEmulator(Context context) {
        // A match on any one of these Build values is enough to return true.
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
            return true;
        }
        // Reached only when no Build value matched; when there is no telephony service the device
        // counts as real.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
    }
}

/*
 * Asks the PackageManager whether the device declares each system feature and turns each answer
 * into text for the report. All checks share one private helper.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

/** The device's hardware features, from its system features. */
public class HardwareFeatures {

    public String hasBluetooth(Context context) {
        // String.valueOf gives "true" or "false", so this and the other getters built on it differ
        // from hasNfc's "1" or "0".
        return String.valueOf(has(context, PackageManager.FEATURE_BLUETOOTH));
    }

    public String hasAccelerometer(Context context) {
        return String.valueOf(has(context, PackageManager.FEATURE_SENSOR_ACCELEROMETER));
    }

    public String hasGyroscope(Context context) {
        return String.valueOf(has(context, PackageManager.FEATURE_SENSOR_GYROSCOPE));
    }

    /** "1" or "0", as the report's other flags. */
    public String hasNfc(Context context) {
        return has(context, PackageManager.FEATURE_NFC) ? "1" : "0";
    }

    public String hasStepCounter(Context context) {
        return String.valueOf(has(context, PackageManager.FEATURE_SENSOR_STEP_COUNTER));
    }

    private static boolean has(Context context, String feature) {
        // Reports only what the device declares; it opens no sensor.
        return context.getPackageManager().hasSystemFeature(feature);
    }
}

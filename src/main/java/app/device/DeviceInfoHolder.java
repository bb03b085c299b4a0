/*
 * Holds the report's device id and a store that keeps an id in the app's private shared
 * preferences, so it survives calls and restarts.
 */
package app.device;

import android.content.Context;

/** The device id of the report, kept in the app's preferences so that it stays across calls and restarts. */
public class DeviceInfoHolder {

    public String deviceId;
    public DeviceIdStore deviceIdStore = new DeviceIdStore();

    public static class DeviceIdStore {

        private static final String PREFERENCES = "fingerprint_device";
        private static final String KEY = "device_id";

        /**
         * Returns null, not "", when nothing was saved yet, which lets a caller tell a first run
         * apart.
         */
        public String loadId(Context context) {
            return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
        }

        public void saveId(String id, Context context) {
            // commit writes synchronously, so the id is on disk before saveId returns.
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, id).commit();
        }
    }
}

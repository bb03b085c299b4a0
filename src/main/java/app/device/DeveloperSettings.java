/*
 * Reads three debugging and install signals for the report: the app's debuggable flag, the global
 * developer-options setting and whether the installer package equals PLAY_STORE. Each read stands
 * alone.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/** Whether the app can be debugged, the developer options are on, and where the app came from. */
public class DeveloperSettings {

    private static final String PLAY_STORE = "com.android.vending";

    public boolean isDebuggable(Context context) {
        // Tests one bit of the app's flags, so other flags set beside it never change the result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String readDevelopmentSettings(Context context) {
        try {
            // Gives the setting as text, and "0" when it is absent, because of the 0 default.
            return String.valueOf(Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isInstalledFromStore(Context context) {
        try {
            // The constant is the receiver of equals, so a null installer name gives false rather
            // than throwing.
            return PLAY_STORE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            return false;
        }
    }
}

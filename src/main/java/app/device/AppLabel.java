/*
 * Reads the app's display name from the app's string resources and gives "" if the lookup throws.
 */
package app.device;

import android.content.Context;

import com.ixvito.fingerprintdevice.R;

/** The app's name. */
public class AppLabel {

    public String getAppLabel(Context context) {
        try {
            return context.getString(R.string.app_name);
        } catch (Exception e) {
            return "";
        }
    }
}

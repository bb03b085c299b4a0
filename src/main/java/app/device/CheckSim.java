/*
 * Reads telephony state for the report: the airplane-mode setting, the SIM's line number and the
 * SIM state. The line number and SIM state come through a TelephonyManager fetched by the private
 * helper. Each telephony read catches any exception and returns "", so a missing permission or
 * service never reaches the caller.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** The SIM card's line and state, and the airplane mode. */
public class CheckSim {

    public boolean isAirplaneModeOn(Context context) {
        // The default 0 applies when the setting is absent, so a missing value reads as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public String getLineNumber(Context context) {
        try {
            String number = telephony(context).getLine1Number();
            return number != null ? number : "";
        } catch (Exception e) {
            return "";
        }
    }

    public String getSimStatus(Context context) {
        try {
            // The state's int constant is passed on as decimal text, not as a name.
            return String.valueOf(telephony(context).getSimState());
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

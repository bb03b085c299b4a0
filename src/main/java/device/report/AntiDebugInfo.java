/*
 * Gson model for the report's anti-debug part. Its values are all text, so callers must turn
 * booleans into strings first. The class has setters only and is meant to be written, then
 * serialized.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** Whether the app can be debugged and where it was installed from. */
public class AntiDebugInfo {

    @Expose
    private String underDebug;
    @Expose
    private String developerModeEnabled;
    @Expose
    private String playstore;

    public void setUnderDebug(String underDebug) {
        this.underDebug = underDebug;
    }

    public void setDeveloperModeEnabled(String developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public void setPlaystore(String playstore) {
        this.playstore = playstore;
    }
}

/*
 * Holds the SIM and airplane-mode state as strings. It has setters and no getters, so the values
 * leave only through Gson writing its @Expose fields.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The SIM card's state. */
public class SimInfo {

    @Expose
    private String airPlaneModeOn;
    @Expose
    private String lineNumber;
    @Expose
    private String simStatus;

    public void setAirPlaneModeOn(String airPlaneModeOn) {
        this.airPlaneModeOn = airPlaneModeOn;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }
}

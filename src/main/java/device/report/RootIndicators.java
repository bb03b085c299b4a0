/*
 * Gson model for the tool and root flags, each given as "1" or "0" text. friday can only be
 * cleared to "". Callers fill the others, for example from TamperDetector's checks.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** Signs of hooking and reverse engineering tools, each "1" or "0". */
public class RootIndicators {

    /**
     * Can only be set to "" through clearFriday; it stays null until then.
     */
    @Expose
    private String friday;
    @Expose
    private String antiDetect;
    @Expose
    private String xposed;
    @Expose
    private String sslkiller;
    @Expose
    private String droidmon;
    @Expose
    private String justrustme;
    @Expose
    private String superUser;
    /**
     * Matches what TamperDetector.checkTestKey returns, "1" or "0".
     */
    @Expose
    private String testKeys;
    /**
     * Set from outside; TamperDetector has no check for it.
     */
    @Expose
    private String screenAttack;

    /**
     * Writes an empty value, so the key appears in the output where null would be left out under
     * Gson's default settings.
     */
    public void clearFriday() {
        this.friday = "";
    }

    public void setAntiDetect(String antiDetect) {
        this.antiDetect = antiDetect;
    }

    public void setXposed(String xposed) {
        this.xposed = xposed;
    }

    public void setSslkiller(String sslkiller) {
        this.sslkiller = sslkiller;
    }

    public void setDroidmon(String droidmon) {
        this.droidmon = droidmon;
    }

    public void setJustrustme(String justrustme) {
        this.justrustme = justrustme;
    }

    public void setSuperUser(String superUser) {
        this.superUser = superUser;
    }

    public void setTestKeys(String testKeys) {
        this.testKeys = testKeys;
    }

    public void setScreenAttack(String screenAttack) {
        this.screenAttack = screenAttack;
    }
}

/*
 * Gson model for the report's identifier hashes. hash and the three anonymity values are set from
 * outside, while hashServer and userPattern can only be cleared to "".
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The fingerprint's hash and its three anonymity hashes. */
public class IdentifiersInfo {

    @Expose
    private String hash;
    @Expose
    private String hashServer;
    @Expose
    private String userPattern;
    @Expose
    private String anonymity1;
    @Expose
    private String anonymity2;
    @Expose
    private String anonymity3;

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * A fresh object leaves hashServer null, which Gson's default settings omit; clearing it
     * writes an empty value instead.
     */
    public void clearHashServer() {
        this.hashServer = "";
    }

    public void clearUserPattern() {
        this.userPattern = "";
    }

    /**
     * Stores the value as given; this class does not compute or check any hash.
     */
    public void setAnonymity1(String anonymity1) {
        this.anonymity1 = anonymity1;
    }

    public void setAnonymity2(String anonymity2) {
        this.anonymity2 = anonymity2;
    }

    public void setAnonymity3(String anonymity3) {
        this.anonymity3 = anonymity3;
    }
}

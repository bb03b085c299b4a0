/*
 * Gson model for the report's general part: app identity, locale, timezone, screen and user
 * values, all as text. Some fields have only a setter and one has only a clear method, so those
 * fields can be written but not read back.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The app's and the user's general values. */
public class GeneralInfo {

    @Expose
    private String appName;
    @Expose
    private String packageName;
    @Expose
    private String appVersion;
    /**
     * Write-only: there is a setter but no getter.
     */
    @Expose
    private String certificateId;
    @Expose
    private String geolocation;
    @Expose
    private String language;
    @Expose
    private String hardwareSerial;
    @Expose
    private String screenResolution;
    @Expose
    private String voiceMailerNumber;
    @Expose
    private String phoneNumber;
    /**
     * Write-only: there is a setter but no getter.
     */
    @Expose
    private String appAction;
    @Expose
    private String processorCount;
    /**
     * Can only be set to "" through clearTypeAuthentication.
     */
    @Expose
    private String typeAuthentication;
    @Expose
    private String timezoneName;
    @Expose
    private String timezoneId;
    @Expose
    private String fingerprintVersion;
    @Expose
    private String languageCountry;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Stores the certificate text as given, without checking its form.
     */
    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setHardwareSerial(String hardwareSerial) {
        this.hardwareSerial = hardwareSerial;
    }

    public String getHardwareSerial() {
        return hardwareSerial;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setVoiceMailerNumber(String voiceMailerNumber) {
        this.voiceMailerNumber = voiceMailerNumber;
    }

    public String getVoiceMailerNumber() {
        return voiceMailerNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAppAction(String appAction) {
        this.appAction = appAction;
    }

    public void setProcessorCount(String processorCount) {
        this.processorCount = processorCount;
    }

    public String getProcessorCount() {
        return processorCount;
    }

    /**
     * Gson's default settings leave null fields out, so calling this writes an empty value where
     * the key would otherwise be missing.
     */
    public void clearTypeAuthentication() {
        this.typeAuthentication = "";
    }

    /**
     * Name and id are set separately, so the class does not keep them consistent.
     */
    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    /**
     * Write-only: there is a setter but no getter.
     */
    public void setFingerprintVersion(String fingerprintVersion) {
        this.fingerprintVersion = fingerprintVersion;
    }

    public void setLanguageCountry(String languageCountry) {
        this.languageCountry = languageCountry;
    }
}

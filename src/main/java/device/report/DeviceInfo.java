/*
 * Gson model for the report's device part. Every value is text, and each field has a getter and a
 * setter, so callers can read a value back while they build the report.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The device's system, identity and integrity values. */
public class DeviceInfo {

    @Expose
    private String deviceOs;
    @Expose
    private String operativeSystem;
    @Expose
    private String deviceBrand;
    @Expose
    private String deviceModel;
    /**
     * The value is stored as given; this class does not check it against any saved id.
     */
    @Expose
    private String deviceId;
    @Expose
    private String hostName;
    @Expose
    private String imei;
    @Expose
    private String imsi;
    @Expose
    private String kernel;
    @Expose
    private String androidId;
    /**
     * Text, not boolean, so the caller chooses its form, such as "true" or "1".
     */
    @Expose
    private String deviceRooted;
    /**
     * Text, like deviceRooted; the class does not fix which form is used.
     */
    @Expose
    private String emulator;
    /**
     * Stays null until set, and Gson's default settings leave null fields out of the output.
     */
    @Expose
    private String serialNumber;

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setOperativeSystem(String operativeSystem) {
        this.operativeSystem = operativeSystem;
    }

    public String getOperativeSystem() {
        return operativeSystem;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImsi() {
        return imsi;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getKernel() {
        return kernel;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setDeviceRooted(String deviceRooted) {
        this.deviceRooted = deviceRooted;
    }

    public String getDeviceRooted() {
        return deviceRooted;
    }

    public void setEmulator(String emulator) {
        this.emulator = emulator;
    }

    public String getEmulator() {
        return emulator;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}

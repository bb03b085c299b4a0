/*
 * Gson model for the report's network part. Most fields have a getter and a setter. networkCode
 * can only be set, and allowIp, isoCountryCode and countryCode can only be cleared to "".
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The device's network values. */
public class NetworkInfo {

    @Expose
    private String detectNetwork;
    @Expose
    private String macAddress;
    /**
     * Filled by the caller; NetworkDetails has a public field of the same name, but this class
     * does not read it.
     */
    @Expose
    private String cellId;
    @Expose
    private String mcc;
    /**
     * Stores the MNC as given, for example the part of the operator code after its first three
     * digits.
     */
    @Expose
    private String mnc;
    @Expose
    private String privateIp;
    /**
     * Write-only: there is a setter but no getter.
     */
    @Expose
    private String networkCode;
    @Expose
    private String carrierName;
    /**
     * Can only be set to "" through clearAllowIp.
     */
    @Expose
    private String allowIp;
    @Expose
    private String isoCountryCode;
    /**
     * Can only be cleared, like isoCountryCode; neither can take a real value through this class.
     */
    @Expose
    private String countryCode;

    public void setDetectNetwork(String detectNetwork) {
        this.detectNetwork = detectNetwork;
    }

    public String getDetectNetwork() {
        return detectNetwork;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public String getPrivateIp() {
        return privateIp;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /**
     * Clearing writes an empty value where a null one would be left out under Gson's default
     * settings.
     */
    public void clearAllowIp() {
        this.allowIp = "";
    }

    public void clearIsoCountryCode() {
        this.isoCountryCode = "";
    }

    public void clearCountryCode() {
        this.countryCode = "";
    }
}

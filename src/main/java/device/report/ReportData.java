/*
 * Root Gson model that joins the report's parts, one part per field. Each part is set whole by its
 * setter, and the parts are written as nested objects named after the fields.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The whole report, one part a field. */
public class ReportData {

    /**
     * A part left null is left out of the output under Gson's default settings.
     */
    @Expose
    private GeneralInfo general;
    @Expose
    private GeolocationInfo geolocation;
    @Expose
    private IdentifiersInfo identifiers;
    @Expose
    private DeviceInfo device;
    @Expose
    private NetworkInfo network;
    @Expose
    private SensorsInfo sensors;
    /**
     * The JSON key is "reverse" and it holds the RootIndicators part, so the key and the type name
     * differ.
     */
    @Expose
    private RootIndicators reverse;
    @Expose
    private SimInfo sim;
    @Expose
    private AntiDebugInfo antiDebug;
    /**
     * Holds the IP-geolocation answer apart from geolocation, which holds the device's own
     * location.
     */
    @Expose
    private GeoipInfo geoip;

    public void setGeneral(GeneralInfo general) {
        this.general = general;
    }

    public void setGeolocation(GeolocationInfo geolocation) {
        this.geolocation = geolocation;
    }

    public void setIdentifiers(IdentifiersInfo identifiers) {
        this.identifiers = identifiers;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setNetwork(NetworkInfo network) {
        this.network = network;
    }

    public void setSensors(SensorsInfo sensors) {
        this.sensors = sensors;
    }

    /**
     * The setter's name follows the field's JSON key, not its type.
     */
    public void setReverse(RootIndicators reverse) {
        this.reverse = reverse;
    }

    public void setSim(SimInfo sim) {
        this.sim = sim;
    }

    public void setAntiDebug(AntiDebugInfo antiDebug) {
        this.antiDebug = antiDebug;
    }

    public void setGeoip(GeoipInfo geoip) {
        this.geoip = geoip;
    }
}

/*
 * Gson model for the report's geolocation part. Coordinates are kept as text; country, city and
 * region are set by callers; the zip and postal codes can only be cleared.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** Where the device is, from its location and the geocoder. */
public class GeolocationInfo {

    /**
     * Text, so the caller controls how many decimal places appear.
     */
    @Expose
    private String latitude;
    @Expose
    private String longitude;
    @Expose
    private String country;
    @Expose
    private String city;
    /**
     * Can only be set to "" through clearZipCode. Until that is called it stays null, which Gson's
     * default settings leave out.
     */
    @Expose
    private String zipCode;
    /**
     * Can only be set to "" through clearPostalCode, just like zipCode.
     */
    @Expose
    private String postalCode;
    @Expose
    private String region;
    /**
     * Kept here beside the ISP that GeoipInfo holds; this class does not link the two.
     */
    @Expose
    private String isp;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void clearZipCode() {
        this.zipCode = "";
    }

    public void clearPostalCode() {
        this.postalCode = "";
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getIsp() {
        return isp;
    }
}

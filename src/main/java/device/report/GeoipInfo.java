/*
 * Gson model for the IP-geolocation answer. It has setters only and is meant to be filled field by
 * field from the service's reply, then serialized.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** What the IP-geolocation service answered for the address. */
public class GeoipInfo {

    @Expose
    private String status;
    @Expose
    private String continent;
    @Expose
    private String continentCode;
    @Expose
    private String country;
    @Expose
    private String countryCode;
    @Expose
    private String countryCode3;
    @Expose
    private String region;
    @Expose
    private String regionName;
    @Expose
    private String city;
    @Expose
    private String district;
    @Expose
    private String zip;
    /**
     * Boxed types let each field stay null when the answer has no value for it. Gson's default
     * settings then leave the field out instead of writing 0 or false.
     */
    @Expose
    private Double lat;
    @Expose
    private Double lon;
    @Expose
    private String timezone;
    /**
     * Boxed Integer, so a missing offset stays null rather than reading as 0.
     */
    @Expose
    private Integer offset;
    @Expose
    private String currentTime;
    @Expose
    private String currency;
    @Expose
    private String callingCode;
    @Expose
    private String isp;
    @Expose
    private String org;
    @Expose
    private String autonomousSystem;
    @Expose
    private String asName;
    /**
     * Unrelated to ReportData's reverse field, which holds the root indicators.
     */
    @Expose
    private String reverse;
    /**
     * Boxed Boolean, like proxy and hosting, so an absent answer is null and not false.
     */
    @Expose
    private Boolean mobile;
    @Expose
    private Boolean proxy;
    @Expose
    private Boolean hosting;
    /**
     * Stored exactly as the service's answer gives it.
     */
    @Expose
    private String query;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryCode3(String countryCode3) {
        this.countryCode3 = countryCode3;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Takes a Double so a caller can pass null for an absent value.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setAutonomousSystem(String autonomousSystem) {
        this.autonomousSystem = autonomousSystem;
    }

    public void setAsName(String asName) {
        this.asName = asName;
    }

    public void setReverse(String reverse) {
        this.reverse = reverse;
    }

    public void setMobile(Boolean mobile) {
        this.mobile = mobile;
    }

    public void setProxy(Boolean proxy) {
        this.proxy = proxy;
    }

    public void setHosting(Boolean hosting) {
        this.hosting = hosting;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}

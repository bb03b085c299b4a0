/*
 * Looks up an IP address with a web service that answers in JSON and keeps the last answer for its
 * getters. getLocation builds the URL from the geolocation.url system property or the built-in
 * address, the URL-encoded ip and a fixed field list. It parses the body with Gson into the nested
 * Answer and swaps that answer in whole. Every getter reads the current answer, so all of them
 * describe the same lookup, and the public as field copies its as value. The call blocks its
 * thread for the round trip, and any failure yields an answer whose status is "fail".
 */
package remote;

import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks an IP-geolocation web service for an address and keeps the fields of its JSON answer. The
 * service's address is the system property geolocation.url, by default the public service.
 */
public class GeolocationByRequest {

    /**
     * Read again on each getLocation call. The tests set it before a lookup to point at a local
     * server, and clear it afterwards.
     */
    public static final String URL_PROPERTY = "geolocation.url";
    private static final String DEFAULT_URL = "http://ip-api.com/json/";
    /**
     * Sent as the fields query parameter. Gson fills only the Answer fields whose names appear in
     * the JSON, so any field missing from the answer stays null.
     */
    private static final String FIELDS = "status,message,continent,continentCode,country,countryCode,"
            + "countryCode3,region,regionName,city,district,zip,lat,lon,timezone,offset,currentTime,currency,"
            + "callingCode,isp,org,as,asname,reverse,mobile,proxy,hosting,query";

    /**
     * Overwritten by every getLocation call. Assigning it directly leaves the getters unchanged,
     * because they read the answer.
     */
    public String as;
    /**
     * Starts as an empty Answer, so every getter returns null before the first lookup instead of
     * throwing.
     */
    private Answer answer = new Answer();

    /** One answer of the service, named as its JSON fields. */
    private static class Answer {
        String status, continent, continentCode, country, countryCode, countryCode3, region, regionName, city,
                district, zip, timezone, currentTime, currency, callingCode, isp, org, as, asname, reverse, query;
        /**
         * Boxed types let a missing number or flag stay null instead of turning into 0 or false.
         */
        Double lat, lon;
        Integer offset;
        Boolean mobile, proxy, hosting;
    }

    /** Replaces the fields with the service's answer for ip; status is "fail" when none comes. */
    public void getLocation(String ip) {
        // Stays null if building the URL, connecting or parsing throws, or if fromJson yields
        // null.
        Answer read = null;
        try {
            URL url = new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL)
                    + URLEncoder.encode(ip, "UTF-8") + "?fields=" + FIELDS);
            // try-with-resources closes the stream even when parsing throws. The body is decoded
            // as UTF-8 whatever the server declares.
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                read = new Gson().fromJson(reader, Answer.class);
            }
        } catch (Exception e) {
            // Catching Exception covers a malformed URL, I/O errors and JSON syntax errors alike.
            // Each is only logged and then falls through to the fail answer.
            Log.w("GeolocationByRequest", "lookup of " + ip + " failed", e);
        }
        // A failed lookup still replaces the earlier answer, so no getter mixes an old success
        // with a new failure. Every field except status is null.
        if (read == null) {
            read = new Answer();
            read.status = "fail";
        }
        // answer and as change only after the lookup is done, so an exception never leaves them
        // half updated.
        answer = read;
        as = read.as;
    }

    public String getAsName() {
        return answer.asname;
    }

    public String getCallingCode() {
        return answer.callingCode;
    }

    public String getCity() {
        return answer.city;
    }

    public String getContinent() {
        return answer.continent;
    }

    public String getContinentCode() {
        return answer.continentCode;
    }

    public String getCountry() {
        return answer.country;
    }

    public String getCountryCode() {
        return answer.countryCode;
    }

    public String getCountryCode3() {
        return answer.countryCode3;
    }

    public String getCurrency() {
        return answer.currency;
    }

    public String getCurrentTime() {
        return answer.currentTime;
    }

    public String getDistrict() {
        return answer.district;
    }

    public Boolean getHosting() {
        return answer.hosting;
    }

    public String getIsp() {
        return answer.isp;
    }

    public Double getLat() {
        return answer.lat;
    }

    public Double getLon() {
        return answer.lon;
    }

    public Boolean getMobile() {
        return answer.mobile;
    }

    public Integer getOffset() {
        return answer.offset;
    }

    public String getOrg() {
        return answer.org;
    }

    public Boolean getProxy() {
        return answer.proxy;
    }

    public String getQuery() {
        return answer.query;
    }

    public String getRegion() {
        return answer.region;
    }

    public String getRegionName() {
        return answer.regionName;
    }

    public String getReverse() {
        return answer.reverse;
    }

    /**
     * Returns "fail" after a failed lookup; otherwise it returns whatever status the service sent,
     * such as "success" in the tests.
     */
    public String getStatus() {
        return answer.status;
    }

    public String getTimezone() {
        return answer.timezone;
    }

    public String getZip() {
        return answer.zip;
    }
}

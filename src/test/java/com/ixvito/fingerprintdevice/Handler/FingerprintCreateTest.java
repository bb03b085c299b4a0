/*
 * Robolectric tests that call FingerprintCreate.generateFingerpintKey, parse the JSON text it
 * returns and check its parts. The nine-argument call, ending in false, yields a report whose
 * geoip part is a JSON null. The eight-argument call used by lookup fills geoip from a local
 * IpGeolocationService, which geolocation.url points at. The other tests change Robolectric
 * shadows (build model, connectivity, telephony, package manager) and show how each change shows
 * up in the report. The last test pins the text format of the date and hour stamps.
 */
package com.ixvito.fingerprintdevice.Handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ipgeolocation.IpGeolocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import remote.GeolocationByRequest;

/** Jobs 7 to 9: the fingerprint report with and without the IP-geolocation lookup, and the date stamps. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FingerprintCreateTest {

    /**
     * Robolectric's application, new for each test; the tests change its shadows to steer what the
     * report reads.
     */
    private Application app;

    @Before
    public void setUp() {
        // Puts SoLoader in test mode, so code that loads native libraries through it can run on
        // the JVM.
        SoLoader.setInTestMode();
        app = RuntimeEnvironment.getApplication();
    }

    private JsonObject report(float accel, float accelerometer, float pitch, float roll) {
        return JsonParser.parseString(new FingerprintCreate().generateFingerpintKey("login", accel, accelerometer,
                pitch, roll, app, "0", "192.0.2.10", false)).getAsJsonObject();
    }

    /**
     * Fails if the part or the field is missing, or if the field is a JSON null.
     */
    private static String text(JsonObject report, String part, String field) {
        return report.getAsJsonObject(part).get(field).getAsString();
    }

    @Test
    public void reportWithoutLookupIsFilledFromTheDevice() {
        JsonObject report = report(5f, 1f, 1f, 1f);

        assertEquals("Android", text(report, "device", "deviceOs"));
        assertEquals(Build.BRAND, text(report, "device", "deviceBrand"));
        assertEquals(Build.MODEL, text(report, "device", "deviceModel"));
        assertEquals("login", text(report, "general", "appAction"));
        assertEquals("alianzaapp", text(report, "general", "appName"));
        assertEquals("3.1.1", text(report, "general", "fingerprintVersion"));
        assertEquals(Locale.getDefault().getDisplayLanguage(), text(report, "general", "language"));
        // Shape only, such as "1080px * 1920px"; the numbers depend on Robolectric's display.
        assertTrue(text(report, "general", "screenResolution").matches("\\d+px \\* \\d+px"));
        String deviceId = text(report, "device", "deviceId");
        // Device id is 32 lowercase hex characters. The next line shows a second report on the
        // same device gives the same id.
        assertTrue(deviceId.matches("[0-9a-f]{32}"));
        assertEquals(deviceId, text(report(5f, 1f, 1f, 1f), "device", "deviceId"));
        // Hash is two 16-digit uppercase hex groups joined by dots with a literal 59 at the end.
        assertTrue(text(report, "identifiers", "hash").matches("[0-9A-F]{16}\\.[0-9A-F]{16}\\.59"));
        for (String anonymity : new String[]{"anonymity1", "anonymity2", "anonymity3"}) {
            assertTrue(text(report, "identifiers", anonymity).matches("[0-9A-F]{64}"));
        }
        for (String part : new String[]{"network", "sensors", "reverse", "sim", "antiDebug"}) {
            assertTrue(part, report.get(part).isJsonObject());
        }
        // geoip must be present as a JSON null. A missing key would make get return Java null, and
        // isJsonNull would then throw.
        assertTrue(report.get("geoip").isJsonNull());

        // report was built before the model changed, so a differing anonymity1 shows that the
        // build model feeds into it.
        ShadowBuild.setModel("Another model");
        assertNotEquals(text(report, "identifiers", "anonymity1"),
                text(report(5f, 1f, 1f, 1f), "identifiers", "anonymity1"));
    }

    @Test
    public void sensorReadingsAreBucketed() {
        // 9.5 is Anormal while 8.85 is still Normal, so the upper bound lies between them; 0.05
        // falls in the lowest band, Inclinacion total.
        assertEquals("Anormal", text(report(9.5f, 1f, 1f, 1f), "sensors", "deviceOrientation"));
        assertEquals("Normal", text(report(5f, 1f, 1f, 1f), "sensors", "deviceOrientation"));
        assertEquals("Normal", text(report(8.85f, 1f, 1f, 1f), "sensors", "deviceOrientation"));
        assertEquals("Inclinacion total", text(report(0.05f, 1f, 1f, 1f), "sensors", "deviceOrientation"));
        // A second reading of 0 gives FACEU and -1 gives FACED; the label for 1, used elsewhere,
        // is not checked.
        assertEquals("FACEU", text(report(5f, 0f, 1f, 1f), "sensors", "devicePosition"));
        assertEquals("FACED", text(report(5f, -1f, 1f, 1f), "sensors", "devicePosition"));
        JsonObject pressures = report(5f, 1f, 12.345f, -1.5f);
        // Both readings come back as shortened text: 12.345 gives "12.3" and -1.5 gives "-1.".
        assertEquals("12.3", text(pressures, "sensors", "devicePressure"));
        assertEquals("-1.", text(pressures, "sensors", "devicePressureByPoint"));
    }

    @Test
    public void networkTypeAndOperatorCodes() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The shadow keeps each network entry between reports, so each step changes one. Connected
        // Wi-Fi gives wifi, and disconnected Wi-Fi with the mobile entry left alone gives mobile.
        // Disconnecting mobile too gives noNetwork.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", text(report(5f, 1f, 1f, 1f), "network", "detectNetwork"));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertEquals("mobile", text(report(5f, 1f, 1f, 1f), "network", "detectNetwork"));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertEquals("noNetwork", text(report(5f, 1f, 1f, 1f), "network", "detectNetwork"));

        // With no operator set, mcc is the empty string. Operator "310260" then splits into its
        // first three digits, 310, as mcc and the rest, 260, as mnc.
        assertEquals("", text(report(5f, 1f, 1f, 1f), "network", "mcc"));
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperator("310260");
        JsonObject report = report(5f, 1f, 1f, 1f);
        assertEquals("310", text(report, "network", "mcc"));
        assertEquals("260", text(report, "network", "mnc"));
    }

    @Test
    public void nfcFollowsTheSystemFeature() {
        // NFC reads "0" until the package manager reports the NFC system feature, then "1".
        assertEquals("0", text(report(5f, 1f, 1f, 1f), "sensors", "nfc"));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        assertEquals("1", text(report(5f, 1f, 1f, 1f), "sensors", "nfc"));
    }

    @Test
    public void reportWithLookupCarriesTheServiceAnswer() throws Exception {
        // start returns the port the service listens on, and the property embeds it. finally
        // clears the property so later code uses the default address again.
        IpGeolocationService service = new IpGeolocationService(0);
        System.setProperty(GeolocationByRequest.URL_PROPERTY, "http://127.0.0.1:" + service.start() + "/json/");
        try {
            FingerprintCreate fingerprintCreate = new FingerprintCreate();
            JsonObject geoip = lookup(fingerprintCreate, app, "198.51.100.7");
            assertEquals("success", geoip.get("status").getAsString());
            assertEquals("Mexico", geoip.get("country").getAsString());
            assertEquals("Mexico City", geoip.get("city").getAsString());
            assertEquals(19.4326, geoip.get("lat").getAsDouble(), 1e-9);
            assertTrue(geoip.get("mobile").getAsBoolean());
            // The service's as value reaches the report under the name autonomousSystem.
            assertEquals("AS64501 Example Mobile", geoip.get("autonomousSystem").getAsString());
            assertEquals("198.51.100.7", geoip.get("query").getAsString());

            // For this string the lookup still yields a geoip object, with status fail and fields
            // such as country as JSON nulls.
            geoip = lookup(fingerprintCreate, app, "YOUR_FINGERPRINT_KEY");
            assertEquals("fail", geoip.get("status").getAsString());
            assertTrue(geoip.get("country").isJsonNull());

            // With the service stopped the connection itself fails, and a new FingerprintCreate
            // reports fail as well. finally calls stop a second time.
            service.stop();
            assertEquals("fail", lookup(new FingerprintCreate(), app, "198.51.100.7").get("status").getAsString());
        } finally {
            service.stop();
            System.clearProperty(GeolocationByRequest.URL_PROPERTY);
        }
    }

    /**
     * Calls the eight-argument form, without the trailing flag, and returns only the geoip part.
     */
    private static JsonObject lookup(FingerprintCreate fingerprintCreate, Context context, String ip) {
        return JsonParser.parseString(fingerprintCreate.generateFingerpintKey("login", 5f, 1f, 1f, 1f, context,
                "0", ip)).getAsJsonObject().getAsJsonObject("geoip");
    }

    @Test
    public void dateAndHourStamps() {
        FingerprintCreate fingerprintCreate = new FingerprintCreate();
        // The date is day, month and four-digit year with no separators, in the default locale.
        assertEquals(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date()),
                fingerprintCreate.getActualDate());
        // The hour is 24-hour hours, minutes and seconds with no separators, each in its valid
        // range.
        assertTrue(fingerprintCreate.getActualHour().matches("([01]\\d|2[0-3])[0-5]\\d[0-5]\\d"));
    }
}

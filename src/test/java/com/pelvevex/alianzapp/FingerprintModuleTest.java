/*
 * Robolectric tests that drive FingerprintModule as its JavaScript caller would. resumedModule
 * takes the module from the app's packages through HostSide, then resumes a plain activity on a
 * new React context. fingerprint calls getFingerprint with a promise that feeds a
 * CompletableFuture. It then lets HostSide grant what Dexter asks for and waits up to 30 seconds
 * for the result. The accelerometer only gets a listener when the sensor exists and the host is
 * resumed, and the last event it receives shows up in the report's sensors part.
 */
package com.pelvevex.alianzapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/** Jobs 5 and 6: the fingerprint from JS, and the accelerometer that the module tracks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FingerprintModuleTest {

    private MainApplication app;
    /**
     * Shadow of the app's SensorManager: adds sensors, sends events and lists the listeners the
     * module registered.
     */
    private ShadowSensorManager sensors;
    private Activity activity;
    private ReactApplicationContext context;

    @Before
    public void setUp() {
        SoLoader.setInTestMode();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        // A resumed plain activity stands in for the host activity, and the permission requests
        // start from it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new React context for each test, so host lifecycle calls reach only this test's
        // module.
        context = new ReactApplicationContext(app);
    }

    /**
     * The resume after creation is what registers the accelerometer listener, as the last test
     * shows.
     */
    private FingerprintModule resumedModule() {
        FingerprintModule module = (FingerprintModule) HostSide.module(app, context, "FingerprintModule");
        context.onHostResume(activity);
        return module;
    }

    private Object fingerprint(FingerprintModule module) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Passes two floats, the flag "1" and action transfer. answerDexter must run after this
        // call, because the request starts only here.
        module.getFingerprint(1.2345f, 0.5f, "1", "transfer", HostSide.promise(result));
        HostSide.answerDexter(activity);
        return result.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void promiseResolvesWithReportAfterPermissionsAreAllowed() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        FingerprintModule module = resumedModule();
        // Sent after resume, so the module's listener receives it. The report below shows Anormal
        // and FACED, the labels FingerprintCreateTest gets from 9.5 and a negative reading.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0.2f, 9.5f, -3f}).build());

        JsonObject report = JsonParser.parseString((String) fingerprint(module)).getAsJsonObject();

        // Only answerDexter grants this permission, so a granted state shows the module went
        // through Dexter.
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertEquals("transfer", report.getAsJsonObject("general").get("appAction").getAsString());
        JsonObject sensorsPart = report.getAsJsonObject("sensors");
        assertEquals("Anormal", sensorsPart.get("deviceOrientation").getAsString());
        assertEquals("FACED", sensorsPart.get("devicePosition").getAsString());
        // 1.2345 comes back shortened as "1.23".
        assertEquals("1.23", sensorsPart.get("devicePressure").getAsString());
        // The "1" passed to getFingerprint shows up as screenAttack in the reverse part.
        assertEquals("1", report.getAsJsonObject("reverse").get("screenAttack").getAsString());
    }

    @Test
    public void rationalePathResolvesTheSameWay() throws Exception {
        // Even when Dexter is told to show a rationale first, the permissions must still end up
        // granted and the promise resolved.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        Object report = fingerprint(resumedModule());

        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertEquals("transfer", JsonParser.parseString((String) report).getAsJsonObject()
                .getAsJsonObject("general").get("appAction").getAsString());
    }

    @Test
    public void promiseRejectsWhenTheActivityIsGone() throws Exception {
        FingerprintModule module = resumedModule();
        CompletableFuture<Object> result = new CompletableFuture<>();
        module.getFingerprint(1f, 1f, "0", "transfer", HostSide.promise(result));
        // The host is destroyed before Dexter is answered. The promise is then rejected, and
        // HostSide.promise turns the reject's first argument, Fingerprint error, into the
        // exception message.
        context.onHostDestroy();
        HostSide.answerDexter(activity);
        try {
            result.get(30, TimeUnit.SECONDS);
            fail("resolved without an activity");
        } catch (ExecutionException e) {
            assertEquals("Fingerprint error", e.getCause().getMessage());
        }
    }

    @Test
    public void accelerometerListenerFollowsHostResumeAndPause() {
        resumedModule();
        // With no accelerometer sensor, resume registers no listener.
        assertTrue(sensors.getListeners().isEmpty());
        context.onHostPause();

        // Once the sensor exists, a new module's resume adds exactly one listener and pause
        // removes it again.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        resumedModule();
        assertEquals(1, sensors.getListeners().size());
        context.onHostPause();
        assertTrue(sensors.getListeners().isEmpty());
    }
}

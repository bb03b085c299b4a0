/*
 * Runs the app once under Robolectric and plays its user and JavaScript side, printing what
 * happens instead of asserting it. It starts a local geolocation service, sets ANDROID_ID and adds
 * an accelerometer before MainActivity launches. Next it runs OtpService for three seconds, then
 * asks OtpModule for the seed and password and FingerprintModule for a fingerprint. The order
 * matters: the sensor must exist before the module resumes, the event must come after the resume,
 * and Dexter is answered only after getFingerprint. finally stops the service whatever fails.
 */
package com.pelvevex.alianzapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import ipgeolocation.IpGeolocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import remote.GeolocationByRequest;

/**
 * Starts the app under Robolectric and plays its JavaScript side: mvn -q test -Dtest=RunApp
 * (Surefire's own name pattern leaves this class out of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RunApp {

    @Test
    public void run() throws Exception {
        SoLoader.setInTestMode();
        // A local service on the port start returns; the property points lookups at it instead of
        // the default address.
        IpGeolocationService geolocation = new IpGeolocationService(0);
        System.setProperty(GeolocationByRequest.URL_PROPERTY, "http://127.0.0.1:" + geolocation.start() + "/json/");
        try {
            MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
            // The same ANDROID_ID as AppStartTest, so the seed printed should be 9774d56d68.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
            Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            // Added before the module resumes, since the module only registers a listener for an
            // accelerometer that exists.
            shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);

            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            System.out.println("splash dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
            ReactRootView rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("React root view for: " + rootView.getJSModuleName());

            // The intent MainActivity started is reused to build the service, because Robolectric
            // only records the start.
            Intent otpIntent = shadowOf(app).getNextStartedService();
            System.out.println("started service: " + otpIntent.getComponent().getClassName());
            ServiceController<OtpService> service = Robolectric.buildService(OtpService.class, otpIntent)
                    .create().startCommand(0, 1);
            // Three one-second rounds. Each idles the main looper, so updates posted by the worker
            // reach OtpSingleton before the password is printed.
            for (int second = 0; second < 3; second++) {
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("OtpSingleton password: " + OtpSingleton.getInstance().getOTP());
            }
            // destroy ends the worker's update loop, as AppStartTest checks.
            service.destroy();

            // One context serves both modules; the fingerprint module's lifecycle is driven on it.
            ReactApplicationContext context = new ReactApplicationContext(app);
            OtpModule otp = (OtpModule) HostSide.module(app, context, "OtpModule");
            otp.getSeed(error -> System.out.println("getSeed error: " + error[0]),
                    seed -> System.out.println("getSeed: " + seed[0]));
            otp.getPassword(error -> System.out.println("getPassword error: " + error[0]),
                    password -> System.out.println("getPassword: " + password[0]));

            FingerprintModule fingerprint = (FingerprintModule) HostSide.module(app, context, "FingerprintModule");
            // Resume registers the accelerometer listener, so the event sent next reaches the
            // module.
            context.onHostResume(activity);
            CompletableFuture<Object> result = new CompletableFuture<>();
            shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{0.2f, 9.5f, -3f}).build());
            // Passes flag "0" and action login. get prints the resolved report, or throws if the
            // promise is rejected or no answer comes within 30 seconds.
            fingerprint.getFingerprint(1.2345f, 0.5f, "0", "login", HostSide.promise(result));
            HostSide.answerDexter(activity);
            System.out.println("getFingerprint: " + result.get(30, TimeUnit.SECONDS));
        } finally {
            geolocation.stop();
        }
    }
}

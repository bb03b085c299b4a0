/*
 * Robolectric tests for the app start, OtpService and OtpModule. setUp clears OtpSingleton's
 * static ourInstance before each test, so every test begins with a new singleton. The OTP tests
 * write ANDROID_ID into secure settings first: its first ten characters are the seed, and the
 * password comes from them. OtpModule reports through callbacks that write into arrays, which the
 * tests read right after the calls return.
 */
package com.pelvevex.alianzapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import otpalianzalib.otpalianzalib.Otp;

/** Jobs 1 to 4: the app start, the OTP service, and OtpModule's password and seed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {

    /**
     * Its first ten characters, 9774d56d68, are the seed that the Otp and getSeed checks expect.
     */
    private static final String ANDROID_ID = "9774d56d682e549c";

    private MainApplication app;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Resets the singleton by reflection, so a password left by an earlier test cannot satisfy
        // a later assertion.
        Field instance = OtpSingleton.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void launchShowsSplashAndReactRootAndRestartsOtpService() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The splash is a dialog shown during setup; the first child of its content is the launch
        // screen, whose first TextView reads alianzaapp.
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        ViewGroup launchScreen = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("alianzaapp", ((TextView) launchScreen.getChildAt(0)).getText().toString());
        // The activity's own content holds the React root view, which is bound to the JS module
        // alianzaapp.
        ReactRootView rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("alianzaapp", rootView.getJSModuleName());

        // Launch starts OtpService. Stopping and starting the activity must stop that same intent
        // and then start the service again.
        Intent first = shadowOf(app).getNextStartedService();
        assertEquals(OtpService.class.getName(), first.getComponent().getClassName());
        controller.stop().start();
        assertEquals(first, shadowOf(app).getNextStoppedService());
        assertEquals(OtpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void otpServicePostsPasswordUpdatesUntilStopped() throws Exception {
        // Set before the service starts, since the password is derived from this id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ServiceController<OtpService> service = Robolectric.buildService(OtpService.class,
                new Intent(app, OtpService.class)).create().startCommand(0, 1);
        // The work runs on the service's worker thread. The wait gives it time to post an update,
        // and idling the main looper runs that update before the check.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected value comes from the same Otp class and the ten-character seed, so this
        // checks the wiring, not the OTP algorithm.
        assertEquals(new Otp("9774d56d68").GetPassword(true), OtpSingleton.getInstance().getOTP());

        // The worker is fetched before destroy. join waits at most 3 seconds for the update loop
        // to end.
        Thread worker = HostSide.otpWorker();
        service.destroy();
        worker.join(3000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void otpModuleGivesPasswordAndSeed() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        OtpModule module = (OtpModule) HostSide.module(app, new ReactApplicationContext(app), "OtpModule");
        // update fills the singleton, so there is a current password to compare getPassword
        // against.
        OtpSingleton.getInstance().update();
        String[] got = new String[2];

        module.getPassword(error -> got[0] = "error", password -> got[0] = (String) password[0]);
        module.getSeed(error -> got[1] = "error", seed -> got[1] = (String) seed[0]);

        assertEquals(OtpSingleton.getInstance().getOTP(), got[0]);
        // The password is six characters long.
        assertEquals(6, got[0].length());
        assertEquals("9774d56d68", got[1]);
    }

    @Test
    public void otpModuleReportsErrorWithoutAndroidId() {
        // With no ANDROID_ID, both calls answer through the error callback with a message that
        // contains "substring".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        OtpModule module = (OtpModule) HostSide.module(app, new ReactApplicationContext(app), "OtpModule");
        String[] got = new String[2];

        module.getPassword(error -> got[0] = (String) error[0], password -> got[0] = "success");
        module.getSeed(error -> got[1] = (String) error[0], seed -> got[1] = "success");

        assertTrue(got[0], got[0].contains("substring"));
        assertTrue(got[1], got[1].contains("substring"));
    }
}

/*
 * React Native host activity for the "alianzaapp" component. It shows a splash screen when created
 * and restarts OtpService every time it becomes visible. onStart stops the service it started
 * before and then starts a fresh one, so it tracks only one service intent at a time.
 */
package com.pelvevex.alianzapp;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    /**
     * The intent of the service this activity started last, kept so the next onStart can stop it.
     */
    private Intent otpIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash is shown before super.onCreate, so it appears before the React view is
        // created.
        SplashScreen.show(this);
            super.onCreate(savedInstanceState);
    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "alianzaapp";
    }

    /**
     * Returns the instance of the {@link ReactActivityDelegate}, built with {@link
     * DefaultReactActivityDelegate}.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The Fabric renderer flag comes from DefaultNewArchitectureEntryPoint rather than a fixed
        // value.
        return new DefaultReactActivityDelegate(
                this,
                getMainComponentName(),
                // If you opted-in for the New Architecture, we enable the Fabric Renderer.
                DefaultNewArchitectureEntryPoint.getFabricEnabled());
    }

    @Override
    protected void onStart() {

        // Exceptions from super.onStart or from the service calls are only printed, so the
        // activity keeps running without the service.
        try {
            super.onStart();
            //If the otpIntent instance has a value
            if (otpIntent != null) {
                //The open service is stopped described in this instance
                stopService(otpIntent);
                //The instance is nullified
                otpIntent = null;
            }
            //A new intent is created and assigned to the instance
            otpIntent = new Intent(this, OtpService.class);
            //The service is started based on what the instance represents.
            startService(otpIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

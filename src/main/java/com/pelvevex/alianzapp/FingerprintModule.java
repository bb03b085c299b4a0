/*
 * React Native module registered as "FingerprintModule" that returns a device fingerprint key to
 * JavaScript through a Promise. The constructor subscribes to host lifecycle events and picks the
 * first accelerometer, whose latest reading is kept in fields while the host is resumed.
 * getFingerprint asks for permissions through Dexter. Once the permissions are checked, or a
 * rationale is due, it stops the accelerometer updates and, on a new thread, passes the last y and
 * z readings and the caller's touch values to FingerprintCreate. It then resolves or rejects the
 * promise.
 */
package com.pelvevex.alianzapp;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ixvito.fingerprintdevice.Handler.FingerprintCreate;

import java.util.List;

public class FingerprintModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Latest accelerometer axes, written by the listener. They stay 0.0f until the first sensor
     * event arrives.
     */
    private float x_sensor, y_sensor, z_sensor;
    private final SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private final boolean accelerometerPresent;


    /**
     * Each event overwrites all three axes. Accuracy changes are ignored.
     */
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
        @Override
        public void onSensorChanged(final SensorEvent event) {
            x_sensor =  event.values[0] ;
            y_sensor =  event.values[1]  ;
            z_sensor =  event.values[2] ;
        }
    };

    /**
     * One FingerprintCreate instance serves every getFingerprint call.
     */
    private final FingerprintCreate fingerprintCreate = new FingerprintCreate();


    @Override
    public String getName() {
        return "FingerprintModule";
    }


    /**
     * accelerometerPresent is false when the device reports no accelerometer. The listener is only
     * registered later, in onHostResume.
     */
    public FingerprintModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        sensorManager = (SensorManager) reactContext.getSystemService(Context.SENSOR_SERVICE);
        final List<Sensor> accelerometers = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (accelerometers.size() > 0) {
            accelerometerSensor = accelerometers.get(0);
            accelerometerPresent = true;
        } else {
            accelerometerPresent = false;
        }
    }


    @ReactMethod
    public void getFingerprint(
            float pressure,
            float pressureByPoint,
            String isOverlay,
            String appAction,
            Promise promise) {
        /* Request Permissions */
        Dexter.withActivity(getCurrentActivity())
                .withPermissions(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.USE_FINGERPRINT)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {


                        // Unregistering freezes y_sensor and z_sensor at their last values. They
                        // stay frozen for later calls until the next onHostResume registers the
                        // listener again.
                        sensorManager.unregisterListener(accelerometerListener);
                        new Thread(
                                () -> {

                                    try {
                                        // This branch and the rationale branch differ only in the
                                        // final string argument. The work runs off the calling
                                        // thread, and the promise is settled from the worker
                                        // thread.
                                        String fingerpintKey = fingerprintCreate.generateFingerpintKey(appAction, y_sensor, z_sensor, pressure, pressureByPoint, getCurrentActivity(), isOverlay, "YOUR_FINGERPRINT_KEY");
                                        Log.d("JSON", fingerpintKey);
                                        promise.resolve(fingerpintKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        promise.reject("Fingerprint error", e);
                                    }

                                })
                                .start();
                    }
                    // The key is produced before continuePermissionRequest, so it does not wait
                    // for the user's answer to the rationale.
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        sensorManager.unregisterListener(accelerometerListener);
                        new Thread(
                                () -> {

                                    try {
                                        String fingerpintKey = fingerprintCreate.generateFingerpintKey(appAction, y_sensor, z_sensor, pressure, pressureByPoint, getCurrentActivity(), isOverlay, "YOUR_FINGERPRINT_RATIONALE_KEY");
                                        Log.d("JSON", fingerpintKey);
                                        promise.resolve(fingerpintKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        promise.reject("Fingerprint error", e);
                                    }

                                })
                                .start();
                        token.continuePermissionRequest();
                    }
                }).check();
    }



    @Override
    public void onHostResume() {
        // SENSOR_DELAY_NORMAL is used, and registration happens only when a sensor was found in
        // the constructor.
        if (accelerometerPresent) {
            sensorManager.registerListener(accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onHostPause() {
        // Stops updates while the host is in the background. Readings taken before the pause
        // remain in the fields.
        if (accelerometerPresent) {
            sensorManager.unregisterListener(accelerometerListener);
        }
    }

    @Override
    public void onHostDestroy() {
    }
}

/*
 * Bridge module "OtpModule" that gives JavaScript the current OTP and the seed from OtpSingleton
 * through callbacks. Any exception is reported to errorCallback as its message.
 */
package com.pelvevex.alianzapp;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OtpModule extends ReactContextBaseJavaModule {


    OtpModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "OtpModule";
    }
    @ReactMethod
    public void getPassword(Callback errorCallback, Callback successCallback) {
        try {
            // getOTP returns null until the service has run the first update on the main thread,
            // so JavaScript can receive null early on.
            successCallback.invoke( OtpSingleton.getInstance().getOTP());
        } catch (Exception e) {
            errorCallback.invoke(e.getMessage());
        }
    }
    @ReactMethod
    public void getSeed(Callback errorCallback, Callback successCallback) {
        try {
            successCallback.invoke( OtpSingleton.getInstance().getSeedInstance());
        } catch (Exception e) {
            errorCallback.invoke(e.getMessage());
        }

    }
}

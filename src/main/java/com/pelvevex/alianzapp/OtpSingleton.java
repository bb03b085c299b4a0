/*
 * Lazily created singleton that holds an Otp generator seeded with the first ten characters of
 * ANDROID_ID, along with the last password it produced.
 */
package com.pelvevex.alianzapp;

import android.content.Context;
import android.provider.Settings;

import otpalianzalib.otpalianzalib.Otp;

public class OtpSingleton {
    private static OtpSingleton ourInstance;
    private Otp otpInstance;
    private volatile String otp;
    private Context context;

    /**
     * synchronized so that two threads making the first call at the same time still create only
     * one instance.
     */
    public static synchronized OtpSingleton getInstance() {
        if (ourInstance == null) {
            ourInstance = new OtpSingleton();
        }
        return ourInstance;
    }

    private OtpSingleton () {
        otpInstance = new Otp(this.getSeedInstance());
    }
    public void update(){
        this.otp = this.otpInstance.GetPassword(true);
    }
    public String getSeedInstance() {
        // Needs MainApplication.onCreate to have run first. substring(0, 10) throws if the id is
        // shorter than ten characters.
        return Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID).substring(0, 10);
    }

    public String getOTP() {
        return this.otp;
    }

}

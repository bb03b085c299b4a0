/*
 * IntentService whose worker thread posts OtpSingleton.update to the main thread about once a
 * second until the service is destroyed.
 */
package com.pelvevex.alianzapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class OtpService extends IntentService {

    /**
     * volatile because onDestroy writes it on the main thread while the worker loop reads it.
     */
    private volatile boolean running = true;

    public OtpService() {
        super("OtpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            //Obtain main loop handler
            Handler handler = new Handler(Looper.getMainLooper());
            //Create a runnable which will execute calls to the Otp object within OtpSingleton class.
            Runnable updateOTP = new Runnable() {
                @Override
                public void run() {
                    OtpSingleton.getInstance().update();
                }
            };

            //Run the call to update OTP, this way we sure to run on the main thread
            while (running) {
                // Posting to the main looper makes update always run on the main thread. The sleep
                // keeps a one-second pace, and the loop exits within about a second after
                // onDestroy clears running.
                handler.post(updateOTP);
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Whether the exception is an interrupt or some other error, the interrupt flag is set
            // again and the loop has already ended.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}

package com.dynatrace.android.callback;

import android.app.Application;

/**
 * Stand-in for the monitoring agent's start hook, which no registry serves. The real agent
 * instruments the app when it starts; this one lets MainApplication.onCreate run and does nothing.
 */
public final class Callback {

    private Callback() {
    }

    public static void onCreate(Application application) {
    }
}

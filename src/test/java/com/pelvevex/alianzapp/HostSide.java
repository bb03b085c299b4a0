/*
 * Static helpers that stand in for the React Native bridge and for the user in tests. module finds
 * a native module by name in the app's registered packages. promise builds a Promise proxy that
 * completes a CompletableFuture. answerDexter replays Dexter's permission activity and grants all
 * it asks for. otpWorker finds OtpService's worker thread by name. The class keeps no state, so
 * the helpers can be called in any order.
 */
package com.pelvevex.alianzapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

/** Plays the parts that the JVM lacks: the React Native bridge and the user. */
final class HostSide {

    private HostSide() {
    }

    /** The module of that name, from the app's registered packages, as the bridge takes it. */
    static NativeModule module(MainApplication app, ReactApplicationContext context, String name) {
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            // Packages of type TurboReactPackage are skipped and never asked for modules.
            if (reactPackage instanceof TurboReactPackage) {
                continue;
            }
            // Modules are created against the given context, so callers drive the host lifecycle
            // through that same context.
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (module.getName().equals(name)) {
                    return module;
                }
            }
        }
        // Throws instead of returning null, so a misspelled name fails at once.
        throw new IllegalArgumentException("no module " + name);
    }

    /** A promise that completes the future with what resolve gets, or fails it with reject's code. */
    static Promise promise(CompletableFuture<Object> result) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    // Every method other than resolve, every reject overload included, fails the
                    // future with the first argument as its message. reject(code, message)
                    // therefore surfaces its code.
                    if (method.getName().equals("resolve")) {
                        result.complete(args[0]);
                    } else {
                        // String.valueOf turns a null first argument into the text null instead of
                        // throwing.
                        result.completeExceptionally(new Exception(String.valueOf(args[0])));
                    }
                    return null;
                });
    }

    /** Dexter's activity, if Dexter started it: the user allows what it asks for, then it closes. */
    static void answerDexter(Activity activity) {
        // Idling first runs the posted work that starts Dexter's activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Nothing to answer if no activity was started or it was not Dexter's.
        // getNextStartedActivity takes the intent off the queue either way.
        if (intent == null || !intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            return;
        }
        // Robolectric only records the start, so the intent is replayed here as a real activity.
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter.get()).getLastRequestedPermission();
        if (request != null) {
            // The app's shadow grants first, so later checkSelfPermission calls see the
            // permissions. The callback then tells Dexter that every request was allowed.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            dexter.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Destroyed only if Dexter finished itself after the answer.
        if (dexter.get().isFinishing()) {
            dexter.destroy();
        }
    }

    /** OtpService's worker thread, which runs its update loop. */
    static Thread otpWorker() {
        // IntentService names its worker thread IntentService[name] after the name it is
        // constructed with, here OtpService.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("IntentService[OtpService]")) {
                return thread;
            }
        }
        throw new IllegalStateException("no OtpService worker");
    }
}

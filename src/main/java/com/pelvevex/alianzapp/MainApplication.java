/*
 * Application class that sets up the React Native host: Hermes on, developer support and the new
 * architecture off, and JavaScript entry "index". It adds the OTP and fingerprint packages to the
 * autolinked ones. It also keeps a static application context for code that has no Context of its
 * own, such as OtpSingleton.
 */
package com.pelvevex.alianzapp;

import android.app.Application;
import android.content.Context;

import com.dynatrace.android.callback.Callback;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Set in onCreate. It is null before that, so getAppContext must not be called earlier.
   */
  private static Context context;

  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          // Packages that cannot be autolinked yet can be added manually here.
          packages.add(new OtpPackage());
          packages.add(new FingerprintPackage());
          return packages;
        }

        @Override
        protected Boolean isHermesEnabled() {
          return true;
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }

        @Override
        public boolean getUseDeveloperSupport() {
          return false;
        }

        @Override
        protected boolean isNewArchEnabled() {
          return false;
        }

      };

    public static Context getAppContext() {
        return MainApplication.context;
    }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    // This library callback runs before super.onCreate, so its setup happens first.
    Callback.onCreate(this);
    super.onCreate();
      MainApplication.context = getApplicationContext();
    // SoLoader must be initialized before the React instance manager loads native code. The
    // Flipper hook is called last.
    SoLoader.init(this, false);
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}

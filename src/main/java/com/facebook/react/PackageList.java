/*
 * Lists the packages React Native registers for the app. Each call to getPackages builds a new
 * main package and a new splash screen package. The constructor ignores the host it is given.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The packages that React Native's autolinking links for this app: React Native's own and the splash screen's. */
public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        // The list is a new ArrayList, so a caller can add its own packages without affecting
        // another call's list.
        return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage(), new SplashScreenReactPackage()));
    }
}

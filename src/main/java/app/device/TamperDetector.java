/*
 * Checks installed packages and build tags for signs of hooking, unpinning and root tools. Each
 * check gives "1" when a sign is found and "0" otherwise. All package checks go through installed,
 * which queries the full package list again on every call.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/** Signs of tools that hook, unpin or root the device: each check gives "1" when one is found, else "0". */
public class TamperDetector {

    public String checkAntiDetect(Context context) {
        // Each marker is a lower-case substring that is matched against lower-cased package names.
        return installed(context, "rootcloak", "hidemyroot", "hideroot");
    }

    public String checkXposed(Context context) {
        return installed(context, "de.robv.android.xposed", "org.lsposed", "edxposed");
    }

    public String checkSslKiller(Context context) {
        return installed(context, "sslkiller");
    }

    public String checkDroidmon(Context context) {
        return installed(context, "droidmon");
    }

    public String checkJustrustme(Context context) {
        return installed(context, "just.trust.me", "justtrustme");
    }

    public String checkSuperUser(Context context) {
        return installed(context, "superuser", "supersu", "com.noshufou.android.su", "magisk");
    }

    public String checkTestKey() {
        // A null TAGS gives "0". contains finds "test-keys" anywhere in the tag string.
        return Build.TAGS != null && Build.TAGS.contains("test-keys") ? "1" : "0";
    }

    /** "1" when an installed package's name holds one of the marks. */
    private static String installed(Context context, String... marks) {
        try {
            // Every package name is lower-cased and tested against every mark by substring, so
            // "org.lsposed.manager" matches "org.lsposed". The first match returns at once.
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                String name = info.packageName.toLowerCase(Locale.ROOT);
                for (String mark : marks) {
                    if (name.contains(mark)) {
                        return "1";
                    }
                }
            }
        } catch (Exception e) {
        }
        // Also reached when the package query throws, so an error reads the same as nothing found.
        return "0";
    }
}

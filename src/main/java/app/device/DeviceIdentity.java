/*
 * Gathers the device's identifiers, its network address and SSID, and its root and emulator signs.
 * Each value is read straight from Build, the telephony or Wi-Fi services, the settings store, the
 * network interfaces or a child process. Every reader turns a failure or a null into "" (or
 * false), so callers get non-null text and never an exception. The readers share no state except
 * the public hardwareSerial field, which no method here reads or writes.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's identifiers and what kind of device it is. Each value is "" where it can't be read. */
public class DeviceIdentity {

    /**
     * Public and not touched by this class's methods, so whatever a caller stores here is kept as
     * is.
     */
    public String hardwareSerial;

    public String getHostName() {
        return text(Build.HOST);
    }

    public String getImei(Context context) {
        try {
            return text(telephony(context).getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi(Context context) {
        try {
            return text(telephony(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getAndroidId(Context context) {
        try {
            return text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether "which su" finds an su binary. */
    public static boolean hasSuAccess() {
        Process process = null;
        try {
            // Runs which as a child process, which prints a path when it finds su and nothing
            // otherwise.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is checked, so any path found counts as true. A missing
            // which binary throws and gives false.
            return reader.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            // The finally block runs on every path, including the early return above, so the child
            // process is always destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public boolean isEmulator() {
        // Any single match is enough; for example, a FINGERPRINT starting with "generic" decides
        // alone, while BRAND and DEVICE must both start with "generic" together.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public String getSerialNumber() {
        try {
            // Build.getSerial throws when the caller lacks the needed permission, and the catch
            // turns that into "".
            return text(Build.getSerial());
        } catch (Exception e) {
            return "";
        }
    }

    public String getProcessorCount() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    /** The first IPv4 address of this device that is not a loopback one. */
    public String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, and
            // the first non-loopback IPv4 address wins. With several networks up, the result
            // depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no address qualifies or the enumeration throws.
        return "";
    }

    public String getSsid(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The SSID text is passed on unchanged, apart from null becoming "".
            return text(wifi.getConnectionInfo().getSSID());
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String text(String value) {
        // Maps null to "", which keeps every getter that uses it non-null.
        return value != null ? value : "";
    }
}

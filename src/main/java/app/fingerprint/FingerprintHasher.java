/*
 * Builds SHA-256 identifiers from device report objects and turns a report into JSON. Each hash
 * method joins getter values into one string with no separators, hashes its bytes with a new
 * MessageDigest, and formats the result as uppercase hex through toHex. createFingerprint joins
 * two shortened digests and a count of declared fields into a dotted id. Every hash method catches
 * any exception, logs it with Log.i and returns an empty string, so callers must treat "" as
 * failure. No state is kept between calls.
 */
package app.fingerprint;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import device.report.DeviceInfo;
import device.report.GeneralInfo;
import device.report.GeolocationInfo;
import device.report.NetworkInfo;
import device.report.ReportData;
import device.report.SensorsInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FingerprintHasher {

    /**
     * BigInteger(1, digest) reads the bytes as an unsigned positive number. The width of
     * digest.length*2 pads with zeros so leading zero bytes are not lost: a 32-byte SHA-256 digest
     * always gives 64 uppercase hex characters, and a digest starting 0x00 0x0F gives "000F…".
     */
    public static String toHex(byte[] digest) {
        return String.format("%0" + (digest.length*2) + "X", new BigInteger(1, digest));
    }

    /**
     * The hash changes whenever any of the five values changes. Because the values are joined
     * without separators, only their combined text matters.
     */
    public static String hashDeviceInfo(DeviceInfo deviceInfo, GeneralInfo generalInfo) {
        String toHash = "";
        try {
            // String concatenation turns null values into the text "null". A null deviceInfo or
            // generalInfo throws NullPointerException, which the outer catch turns into "".
            toHash = deviceInfo.getDeviceOs() + deviceInfo.getDeviceBrand() + deviceInfo.getDeviceModel() + generalInfo.getScreenResolution() + generalInfo.getProcessorCount() ;

                MessageDigest md = null;
                try {
                    md = MessageDigest.getInstance("SHA-256");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // If getInstance failed, md is still null here. The NullPointerException then
                // reaches the outer catch and the method returns "". getBytes() uses the platform
                // default charset.
                md.reset();
                byte[] digest =  md.digest(toHash.getBytes());
                return toHex(digest);
        } catch (Exception e) {
            // Log the exception
            Log.i("Exception", e.toString());
        }
        return "";
    }

    /**
     * The salt is placed first in the text, so the same device gives a different hash for each
     * salt.
     */
    public static String hashSaltedInfo(String salt, DeviceInfo deviceInfo, GeneralInfo generalInfo) {
        String toHash = "";
        try {
            toHash = salt +  deviceInfo.getOperativeSystem() + deviceInfo.getHostName() + generalInfo.getHardwareSerial() + deviceInfo.getDeviceRooted() + deviceInfo.getEmulator()  + deviceInfo.getSerialNumber() + generalInfo.getLanguage();

            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.reset();
            byte[] digest =  md.digest(toHash.getBytes());
            return toHex(digest);
        } catch (Exception e) {
            // Log the exception
            Log.i("Exception", e.toString());
        }
        return "";
    }

    /**
     * Works the same way as hashSaltedInfo, but puts the token first and adds the app name and the
     * network carrier name.
     */
    public static String hashWithToken(String token, DeviceInfo deviceInfo, GeneralInfo generalInfo, NetworkInfo networkInfo) {
        String toHash = "";
        try {
            toHash = token + deviceInfo.getAndroidId() + generalInfo.getAppName() + deviceInfo.getDeviceId() + networkInfo.getCarrierName();

            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.reset();
            byte[] digest =  md.digest(toHash.getBytes());
            return toHex(digest);
        } catch (Exception e) {
            // Log the exception
            Log.i("Exception", e.toString());
        }
        return "";
    }

    /**
     * Returns "<16 hex>.<16 hex>.<count>". The first part hashes the decimal total of many value
     * lengths, the second hashes five identifying values, and the last is the number of declared
     * fields. For example, a length total of 250 hashes the text "250", and its first 16 hex
     * characters become the first part.
     */
    public static String createFingerprint(DeviceInfo deviceInfo, GeneralInfo generalInfo, GeolocationInfo geoInfo, NetworkInfo networkInfo, SensorsInfo sensorsInfo) {
        String secondPart = "";
        String thirdPart = "";
        int fields = 0;

        try {
            // Count declared fields of the report classes
            fields += DeviceInfo.class.getDeclaredFields().length;
            fields += GeneralInfo.class.getDeclaredFields().length;
            fields += GeolocationInfo.class.getDeclaredFields().length;
            fields += NetworkInfo.class.getDeclaredFields().length;
            fields += SensorsInfo.class.getDeclaredFields().length;

            // Sum the lengths of the collected values
            int fieldSizes = 0;
            // Every getter called below must return a non-null String. Any null throws here, and
            // the whole fingerprint becomes "".
            fieldSizes += generalInfo.getAppName().length();
            fieldSizes += generalInfo.getAppVersion().length();
            fieldSizes += deviceInfo.getDeviceBrand().length();
            fieldSizes += deviceInfo.getDeviceModel().length();
            fieldSizes += deviceInfo.getDeviceOs().length();
            fieldSizes += deviceInfo.getDeviceOs().length();
            fieldSizes += generalInfo.getGeolocation().length();
            fieldSizes += deviceInfo.getImei().length();

            fieldSizes += deviceInfo.getImsi().length();
            fieldSizes += deviceInfo.getKernel().length();
            fieldSizes += generalInfo.getLanguage().length();
            fieldSizes += geoInfo.getIsp().length();
            fieldSizes += deviceInfo.getSerialNumber().length();
            fieldSizes += generalInfo.getVoiceMailerNumber().length();

            fieldSizes += deviceInfo.getDeviceId().length();
            fieldSizes += generalInfo.getHardwareSerial().length();
            fieldSizes += deviceInfo.getDeviceRooted().length();
            fieldSizes += deviceInfo.getEmulator().length();
            fieldSizes += deviceInfo.getOperativeSystem().length();
            fieldSizes += generalInfo.getPackageName().length();
            fieldSizes += generalInfo.getPhoneNumber().length();
            fieldSizes += generalInfo.getScreenResolution().length();


            fieldSizes += geoInfo.getCity().length();
            fieldSizes += geoInfo.getCountry().length();
            fieldSizes += geoInfo.getIsp().length();
            fieldSizes += geoInfo.getLatitude().length();
            fieldSizes += geoInfo.getLongitude().length();
            fieldSizes += geoInfo.getRegion().length();

            fieldSizes += networkInfo.getCellId().length();
            fieldSizes += networkInfo.getMcc().length();
            fieldSizes += networkInfo.getMnc().length();
            fieldSizes += networkInfo.getDetectNetwork().length();
            fieldSizes += networkInfo.getPrivateIp().length();
            fieldSizes += networkInfo.getMacAddress().length();

            fieldSizes += sensorsInfo.getAccelerometer().length();
            fieldSizes += sensorsInfo.getBluetooth().length();
            fieldSizes += sensorsInfo.getGyroscope().length();
            fieldSizes += sensorsInfo.getNfc().length();
            fieldSizes += sensorsInfo.getStepCounter().length();

            // Generate first part
            String stringToHash = deviceInfo.getImei() + deviceInfo.getDeviceRooted() + deviceInfo.getDeviceId() + geoInfo.getCity() + networkInfo.getMacAddress();
            // The total length is hashed as its decimal text, so two reports with the same total
            // length give the same first part.
            String stringFieldSizes = String.valueOf(fieldSizes);

            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.reset();
            byte[] digest =  md.digest(stringFieldSizes.getBytes());
            String thirdPartNoTrim = toHex(digest);
            // Only the first 16 hex characters, which are the first 8 bytes of the digest, are
            // kept. This is also why the method needs a full 64-character digest.
            thirdPart = thirdPartNoTrim.substring(0,16);
            thirdPart = thirdPart.toUpperCase();

            // Generate second part
            MessageDigest md2 = null;
            try {
                md2 = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md2.reset();
            // The second part comes from the IMEI, the rooted flag, the device id, the city and
            // the MAC address, joined in that order.
            byte[] digest2 =  md2.digest(stringToHash.getBytes());
            String secondPartNoTrim = toHex(digest2);
            secondPart = secondPartNoTrim.substring(0,16);
            secondPart = secondPart.toUpperCase();

            // Return full id
            String stringFields = String.valueOf(fields);
            // The length-hash part comes first, then the identifier-hash part. For example, with
            // 40 declared fields the result looks like "ABCD…(16).1234…(16).40".
            return thirdPart + "." + secondPart + "." + stringFields;
        } catch (Exception e) {
            // Log the exception
            Log.i("Exception", e.toString());
        }
        return "";
    }

    /**
     * Builds a new Gson for each call. Nothing here catches exceptions, so serialization errors
     * reach the caller.
     */
    public static String toJson(ReportData reportData) {
        // Only @Expose fields are serialized; nulls are kept
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
        // Json as string
        return gson.toJson(reportData);
    }
}

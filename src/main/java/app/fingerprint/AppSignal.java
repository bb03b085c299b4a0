/*
 * Identifies the app's signing certificate by hashing its encoded bytes with SHA-256 and turning
 * the digest into hex through FingerprintHasher.toHex.
 */
package app.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/** The app's signing certificate as a SHA-256 digest in hex, or "" when it can't be read. */
public class AppSignal {

    public String getCertificateId(Context context) {
        try {
            // Only the first signature is used; if none is listed, the [0] index throws and the
            // method gives "".
            byte[] certificate = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            // SHA-256 always yields 32 bytes, whatever the certificate's length.
            return FingerprintHasher.toHex(MessageDigest.getInstance("SHA-256").digest(certificate));
        } catch (Exception e) {
            return "";
        }
    }
}

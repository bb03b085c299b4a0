package otpalianzalib.otpalianzalib;

import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small working replacement of the OTP library, which no registry serves. A time-based one-time
 * password as in RFC 6238: an HMAC-SHA1, keyed with the seed, over the number of 30-second steps
 * since the epoch, truncated to six digits. The same seed in the same step gives the same password.
 */
public class Otp {

    private static final long STEP_MILLIS = 30000L;

    private final byte[] key;

    public Otp(String seed) {
        key = seed.getBytes(StandardCharsets.UTF_8);
    }

    /** The password of the current time step; the flag is the library's own and changes nothing here. */
    public String GetPassword(boolean flag) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / STEP_MILLIS).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            return String.format("%06d", binary % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

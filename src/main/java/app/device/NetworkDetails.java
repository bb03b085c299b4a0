/*
 * Reads the Wi-Fi interface's MAC address and the mobile network code. Both readers turn any
 * failure into "". The public cellId and mcc fields are not set by this class.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/** The Wi-Fi MAC address and the mobile network's codes. */
public class NetworkDetails {

    public String cellId;
    public String mcc;

    public String getWlanMacAddress() {
        try {
            // A missing wlan0 interface or a null hardware address makes this line or the loop
            // throw, which gives "".
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two upper-case hex digits, with ':' before every byte except
                // the first; for example, bytes 0x0A and 0x1B give "0A:1B".
                text.append(text.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The MNC: the network operator's code after its three MCC digits. */
    public String readNetworkOperatorCode(Context context) {
        try {
            // The operator string is MCC then MNC, so "310260" gives "260". A string shorter than
            // three characters throws and gives "".
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperator().substring(3);
        } catch (Exception e) {
            return "";
        }
    }
}

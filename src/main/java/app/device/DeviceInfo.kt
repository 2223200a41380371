/*
 * Reads device details: the build brand, a channel string from app resources, and the MAC address
 * of the wlan0 interface as colon-separated hex.
 */
package app.device

import android.content.Context
import android.os.Build
import com.shulin.tools.R
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object DeviceInfo {
    fun getBrand(): String {
        return Build.BRAND;
    }

    fun getChannel(context: Context): String {
        return context.getString(R.string.channel);
    }

    /**
     * Checks each network interface and returns the MAC of the one named wlan0, or null when none
     * matches or the interface list cannot be read.
     */
    fun getWifiMacAddress(): String? {
        try {
            val all: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                val macBytes = nif.hardwareAddress
                if (macBytes == null || macBytes.isEmpty()) {
                    continue
                }
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so bytes 0x02, 0xAB
                    // give "02:AB:", and the trailing colon is removed below to give "02:AB".
                    res1.append(String.format("%02X:", b))
                }
                if (res1.length > 0) {
                    res1.deleteCharAt(res1.length - 1)
                }
                val mac = res1.toString()
                if (nif.name == "wlan0") {
                    return mac
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return null
    }
}

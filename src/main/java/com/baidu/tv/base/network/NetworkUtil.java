/*
 * Finds a local address of the device by walking every network interface, and each of its
 * addresses, in the order the platform lists them. The first non-loopback address of the requested
 * family wins. An IPv6 result loses its zone suffix and is upper-cased.
 */
package com.baidu.tv.base.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtil {

    /** The device's first non-loopback address (IPv4 or IPv6), or "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) {
                        continue;
                    }
                    String host = addr.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        // For example, "fe80::1a2b%wlan0" becomes "FE80::1A2B". The part from '%'
                        // on names the interface, not the address.
                        return zone < 0 ? host.toUpperCase() : host.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no address matched, or when listing the interfaces threw.
        return "";
    }
}

/*
 * Picks one address by the active network. When no network is active and connected, it gives
 * nothing. When the active network is Wi-Fi, it gives the Wi-Fi address. Otherwise it gives the
 * first non-loopback IPv4 address found while walking every interface in the order the system
 * lists them. A failure to list the interfaces falls through to the empty result.
 */
package com.sh.wztx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's IPv4 address as dotted text, or "" when no network is connected.
 */
public class IpUntil {
    public static String getIPAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The address is stored little-endian: its lowest byte is the first part.
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // Example: ip 0x0B01A8C0 gives 192.168.1.11. The mask also drops the sign bits that >>
            // copies in when the top byte is 128 or more.
            return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when listing failed or no interface has a non-loopback IPv4 address, so a device
        // with only IPv6 addresses also gets "".
        return "";
    }
}

// Stand-in for XUtil's NetworkUtils (com.xuexiang.xutil.net): this device's own IP address.
package com.xuexiang.xutil.net

import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {

    /**
     * The first address of an interface that is up and not loopback: IPv4 when useIPv4, else IPv6
     * without its zone. "" when there is none.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            for (ni in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
                if (!ni.isUp || ni.isLoopback) continue
                for (address in ni.inetAddresses.toList()) {
                    if (address.isLoopbackAddress) continue
                    val host = address.hostAddress ?: continue
                    if (useIPv4 && address is Inet4Address) return host
                    if (!useIPv4 && address !is Inet4Address) return host.substringBefore('%')
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}

package net

import android.telephony.TelephonyManager

/**
 * The kind of network the device uses: none, Wi-Fi, or a mobile network by its
 * TelephonyManager subtype (-1 for the two that have none).
 */
enum class NetworkType(val subtype: Int) {
    NONE(-1),
    WIFI(-1),
    GPRS(TelephonyManager.NETWORK_TYPE_GPRS),
    EDGE(TelephonyManager.NETWORK_TYPE_EDGE),
    UMTS(TelephonyManager.NETWORK_TYPE_UMTS),
    HSPA(TelephonyManager.NETWORK_TYPE_HSPA),
    LTE(TelephonyManager.NETWORK_TYPE_LTE),
    NR(TelephonyManager.NETWORK_TYPE_NR),
}

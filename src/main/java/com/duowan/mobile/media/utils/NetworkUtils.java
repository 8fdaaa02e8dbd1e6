/*
 * Maps the active network to the media library's type codes, using ConnectivityManager and, for
 * mobile links, the telephony subtype.
 */
package com.duowan.mobile.media.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type codes as the media library counts them (the same codes as TypeInfo.NetworkType).
 */
public class NetworkUtils {
    public static final int NET_UNKNOWN = 0;
    public static final int NET_2G = 1;
    public static final int NET_3G = 2;
    public static final int NET_4G = 4;
    public static final int NET_WIFI = 5;

    /**
     * Wifi and wired count as NET_WIFI; a mobile network by its generation; no connection as
     * NET_UNKNOWN.
     */
    public static int getMyNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network or one not yet connected all give
        // NET_UNKNOWN.
        if (info == null || !info.isConnected()) {
            return NET_UNKNOWN;
        }
        // Any type other than mobile counts as NET_WIFI, for example TYPE_ETHERNET.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_WIFI;
        }
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return NET_2G;
        case TelephonyManager.NETWORK_TYPE_LTE:
            return NET_4G;
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            return NET_UNKNOWN;
        // Every other mobile subtype, such as UMTS, HSPA or EVDO, and any subtype not listed
        // above, is counted as 3G.
        default:
            return NET_3G;
        }
    }
}

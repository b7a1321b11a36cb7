package com.elbebex.sdk.upgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    /**
     * The active network's type name, such as "WIFI", or "" when no network is active.
     */
    public static String getNetworkType(Context context) {
        // Needs the ACCESS_NETWORK_STATE permission; the info is null when no network is active.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}

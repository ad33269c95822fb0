/*
 * Returns true only when the system reports an active network that is also available; no active
 * network gives false.
 */
package com.galvalor.core.component.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *  Network related tools
 **/

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}

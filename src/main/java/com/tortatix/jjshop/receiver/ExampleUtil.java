/*
 * Reports whether the device has an active, connected network, and returns false when there is no
 * connectivity service or no active network.
 */
package com.tortatix.jjshop.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check for AliasOperatorHelper's retries.
 */
public class ExampleUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

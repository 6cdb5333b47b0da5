/*
 * Reports whether the device has a connected network by asking ConnectivityManager for the active
 * network. isConnect reuses getNetWorkInfo with the application context held in
 * BananaiApplication.APP.
 */
package com.gartavik.banana.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartavik.banana.BananaiApplication;

/**
 * Network state of the device.
 */
public class NetworkUtil {

    public static boolean isConnect() {
        return getNetWorkInfo(BananaiApplication.APP) != -1;
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when there is none.
     */
    public static int getNetWorkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is present but not connected yet counts as no network, so both
        // cases give -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}

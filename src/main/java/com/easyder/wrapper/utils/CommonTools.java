/*
 * Static helpers that need a context, using the application context kept by init.
 */
package com.easyder.wrapper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonTools {

    private static Context context;

    /**
     * Called once by the application before any other member.
     */
    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed here is
        // not held.
        CommonTools.context = context.getApplicationContext();
    }

    public static boolean isNetworkConnected() {
        // No active network gives null and so false; context is null until init runs.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

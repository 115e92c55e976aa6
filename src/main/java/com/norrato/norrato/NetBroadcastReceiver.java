/*
 * Receives connectivity-change broadcasts and works out whether mobile or Wi-Fi is connected. It
 * reports the result to a single listener and saves it under "network_connection" in the
 * application's key-value store. onReceive calls the listener without a check, so
 * setNetConnectedListener must run before a broadcast arrives.
 */
package com.norrato.norrato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetConnectedListener netConnectedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports disconnected when neither mobile nor Wi-Fi is connected. A type the device
        // lacks (no info) counts as not connected.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // The listener hears the state before it is saved, so code it runs still reads the
            // previous stored value.
            netConnectedListener.netContent(false);
            Log.i("zhb", "WIFI和移动网络均未连接");
            WrapperApplication.getMmkv().encode("network_connection", false);
        } else {
            netConnectedListener.netContent(true);
            Log.i("zhb", "WIFI连接或者移动网络连接");
            WrapperApplication.getMmkv().encode("network_connection", true);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    /**
     * 网络监听，是否连接成功
     */
    public interface NetConnectedListener {
        void netContent(boolean isConnected);
    }

}

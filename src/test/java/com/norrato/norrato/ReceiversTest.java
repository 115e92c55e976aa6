/*
 * Robolectric tests for the app's two broadcast receivers, each called directly through onReceive.
 * The connectivity test sets the mobile and Wi-Fi entries of the shadow ConnectivityManager. It
 * then checks both the stored "network_connection" flag and the values handed to the listener. The
 * notification test replaces the running-process list with one entry for this app at a chosen
 * importance, then checks whether a launch intent was started.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReceiversTest extends AppTestCase {

    /**
     * Makes a NetworkInfo of the given type whose detailed and plain states both follow connected;
     * the subtype 0 and available true are fixed.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void connectivityIsToldAndStored() {
        List<Boolean> heard = new ArrayList<>();
        NetBroadcastReceiver receiver = new NetBroadcastReceiver();
        receiver.setNetConnectedListener(heard::add);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and Wi-Fi disconnected, the receiver is expected to report false.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The default of true means this passes only if the receiver actually wrote false, not if
        // it wrote nothing.
        assertFalse(WrapperApplication.getMmkv().decodeBool("network_connection", true));

        // Only Wi-Fi comes up while mobile stays down, so one connected type is expected to be
        // enough for true.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The default of false likewise forces a stored true.
        assertTrue(WrapperApplication.getMmkv().decodeBool("network_connection", false));
        // The listener is expected to hear each onReceive once, in call order.
        assertEquals("[false, true]", heard.toString());
    }

    /**
     * Replaces the shadow's process list with a single entry matching this package and pid, so the
     * receiver sees only the given importance.
     */
    private void appProcess(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.pid = android.os.Process.myPid();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void notificationTapLaunchesTheAppOnlyWhenItIsNotInFront() {
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        new NotificationBroadcastReceiver().onReceive(app, new Intent());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());

        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        new NotificationBroadcastReceiver().onReceive(app, new Intent());
        // With the app in front, no activity is expected to be started at all.
        assertNull(nextStarted());
    }
}

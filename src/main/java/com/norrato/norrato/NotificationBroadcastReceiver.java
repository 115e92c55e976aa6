/*
 * Handles a tap on a notification by relaunching the app in a new task. It does so when the app is
 * installed, is not in the foreground, and SystemUtils.setTopApp reports no success.
 */
package com.norrato.norrato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easyder.wrapper.utils.SystemUtils;

/**
 * 点击通知回调
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("zhbyou", "点击了通知栏");
        String packageName = context.getPackageName();
        // The checks short-circuit left to right, so setTopApp runs only for an installed app that
        // is not in the foreground.
        if (SystemUtils.appIsExist(context, packageName) && !SystemUtils.isRunningForeground(context) && !SystemUtils.setTopApp(context)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.norrato.norrato");
            // NEW_TASK is required because a receiver's context is not an activity;
            // RESET_TASK_IF_NEEDED brings an existing task forward in its launch state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }

}

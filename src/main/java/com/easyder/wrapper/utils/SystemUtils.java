/*
 * Answers questions about installed packages and about the app's own process and task, through
 * PackageManager and ActivityManager.
 */
package com.easyder.wrapper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

public class SystemUtils {

    /**
     * Only NameNotFoundException gives false; any package the manager finds gives true.
     */
    public static boolean appIsExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when this app's process is the one in front.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and then the answer is false.
        if (processes != null)
            for (ActivityManager.RunningAppProcessInfo process : processes)
                if (process.pid == Process.myPid() || context.getPackageName().equals(process.processName))
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return false;
    }

    /**
     * Brings this app's task to the front; false when it has none.
     */
    public static boolean setTopApp(Context context) {
        List<ActivityManager.AppTask> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        if (tasks == null || tasks.isEmpty())
            return false;
        // When the app has several tasks, only the first in the list is moved.
        tasks.get(0).moveToFront();
        return true;
    }
}

// Stand-in for PictureSelector's PermissionChecker (v2 API, not served): asks the system for the permissions.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionChecker {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

/*
 * Holds an app-wide theme color in a static field; getColor returns "#F85B57" while it is null or
 * empty.
 */
package me.winds.widget.autolayout;

import android.text.TextUtils;

public class AppThemeColor {

    public static String color = "";

    public static String getColor() {
        return !TextUtils.isEmpty(AppThemeColor.color) ? color : "#F85B57";
    }

    public static void setColor(String color) {
        AppThemeColor.color = color;
    }

}

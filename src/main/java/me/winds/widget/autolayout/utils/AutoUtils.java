/*
 * Converts sizes measured on the design width into pixels for the current screen, reading the
 * screen size from the system display metrics.
 */
package me.winds.widget.autolayout.utils;

import android.content.res.Resources;

/**
 * Sizes from a 750 px wide design, scaled to the screen.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 750;

    public static int getPercentWidthSize(int designSize) {
        // Multiplying before dividing keeps integer precision: 100 on a 1080 px screen gives
        // 108000 / 750 = 144.
        return designSize * getScreenWidth() / DESIGN_WIDTH;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

// Stand-in for the ImmersionBar library (not served): sets the window's status-bar flags and sizes the status bar view.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final Window window;
    private boolean darkFont;
    private boolean fullScreen;
    private View statusBarView;

    private ImmersionBar(Activity activity) {
        window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        // Each call builds a new instance with default settings, unlike the library, which keeps
        // one instance per activity so settings from an earlier with() carry over.
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar statusBarView(View statusBarView) {
        this.statusBarView = statusBarView;
        return this;
    }

    public void init() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen)
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (darkFont)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (statusBarView != null) {
            int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarView.getLayoutParams().height = id == 0 ? 0 : window.getContext().getResources().getDimensionPixelSize(id);
            statusBarView.requestLayout();
        }
    }

    /**
     * Nothing is held beyond the window, so there is nothing to release.
     */
    public void destroy() {
    }
}

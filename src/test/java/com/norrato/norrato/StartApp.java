/*
 * Drives one whole start in a single test without assertions. SplashActivity is built and its
 * permission request answered, then the agreement dialog is awaited, its texts printed and the
 * agree button clicked. The intent that click started is used to build MainActivity, whose texts
 * are printed once configs are stored.
 */
package com.norrato.norrato;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches SplashActivity against the stand-in server, answers the
 * permission request, accepts the agreement and prints what each screen shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantPermissions(splash);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("SplashActivity shows the dialog: " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.tv_agree).performClick();
        // MainActivity is built from the intent started by the agree button, so it receives the
        // same extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Printing waits until configs are stored, so the output reflects the loaded screen.
        await(() -> WrapperApplication.getConfigsVoBean() != null);
        System.out.println("MainActivity shows: " + texts(main.getWindow().getDecorView()));
    }

    /**
     * Collects text depth-first, each TextView as "[text] ", without visiting a TextView's own
     * children. A hidden group is skipped with all it holds, but a hidden TextView is still
     * printed. For example, a visible group holding TextViews A and B gives "[A] [B] ".
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return "[" + ((TextView) view).getText() + "] ";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}

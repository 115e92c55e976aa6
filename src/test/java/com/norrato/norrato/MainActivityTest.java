/*
 * Drives MainActivity; start waits until the configs have loaded. The tests cover the token and
 * configs being fetched again on a connectivity broadcast, the two-press back exit, which tabs
 * require sign-in, the mall tab opening the configured platform page, and each tab title fitting
 * in its bar and sitting centred.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.easyder.wrapper.utils.PreferenceUtils;
import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.norrato.norrato.module.webview.vo.WebParameterVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.winds.widget.cluster.tabbar.TabBar;

public class MainActivityTest extends AppTestCase {

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the configs makes each test begin once start-up loading is done.
        await(() -> WrapperApplication.getConfigsVoBean() != null);
        return activity;
    }

    /**
     * Tabs are the bar's children in the order they were added, so the index picks the tab.
     */
    private static void tap(MainActivity activity, int tab) {
        ((TabBar) activity.findViewById(R.id.mTabBar)).getChildAt(tab).performClick();
    }

    @Test
    public void tokenThenConfigsOnStartAndOnEachConnectedBroadcast() throws Exception {
        MainActivity activity = start();
        String token = PreferenceUtils.getPreference(activity, "Token", null);
        assertNotNull(token);
        // Configs are replaced with an empty bean, so the await below only passes once a reload
        // brings platform_count back to 2.
        WrapperApplication.setConfigsVoBean(new ConfigsVo());

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> WrapperApplication.getConfigsVoBean().platform_count == 2);
        // The broadcast also fetches a new token, so it differs from the first one.
        assertNotEquals(token, PreferenceUtils.getPreference(activity, "Token", null));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinOneAndAHalfSeconds() throws Exception {
        MainActivity activity = start();
        // Idling first moves the clock well past start-up before the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(app.getString(R.string.s_exit_application), ShadowToast.getTextOfLatestToast());
        // The second press comes 2 s later, beyond 1.5 s, so it only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes 1 s after the last, within 1.5 s, so it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsAndMallAskForSignInWhenSignedOutMeSwitches() throws Exception {
        MainActivity activity = start();
        // While signed out, tabs 2 and 1 both start LoginActivity and leave the pager on page 0,
        // while tab 3 switches to its page.
        tap(activity, 2);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(activity, 1);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        tap(activity, 3);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void signedInNewsSwitchesPageAndMallOpensThePlatform() throws Exception {
        signIn("7");
        MainActivity activity = start();
        tap(activity, 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());

        tap(activity, 1);
        // Mall starts the platform's web page instead of changing page, so the pager stays on 2.
        WebParameterVo page = (WebParameterVo) nextStarted().getSerializableExtra("webParameterVo");
        assertEquals("示例商城 https://mall.example/", page.title + " " + page.loadUrl);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());

        // With empty configs no platform is found, so a toast appears instead.
        WrapperApplication.setConfigsVoBean(new ConfigsVo());
        tap(activity, 1);
        assertEquals("未找到配置的平台", ShadowToast.getTextOfLatestToast());

        // With no stored configs, tapping mall fetches them again from the server.
        WrapperApplication.getMmkv().encode("configs", (String) null);
        tap(activity, 1);
        await(() -> WrapperApplication.getConfigsVoBean() != null);
        assertEquals(2, WrapperApplication.getConfigsVoBean().platform_count);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTabTitleShowsWholeInTheBarCentredUnderItsIcon() throws Exception {
        TabBar bar = start().findViewById(R.id.mTabBar);
        for (int i = 0; i < 4; i++) {
            ViewGroup item = (ViewGroup) bar.getChildAt(i);
            TextView title = (TextView) item.getChildAt(1);
            // The text layout's height must fit inside the view, so no line is clipped.
            assertTrue(title.getLayout().getHeight() <= title.getHeight());
            // The centre of the line must equal half the item's width, within 1 px.
            assertEquals(item.getWidth() / 2f, title.getLayout().getLineLeft(0) + title.getLayout().getLineWidth(0) / 2, 1);
        }
    }
}

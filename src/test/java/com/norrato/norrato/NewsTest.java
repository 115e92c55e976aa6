/*
 * Exercises MainActivity's news tab for a signed-in user. It covers rows per platform with the
 * newest first, unread marks, merging on refresh, reading on tap, and keeping the rows when the
 * server is down. It also covers reloading on a MessageEvent or on returning to the activity, and
 * sending the user to LoginActivity on a signed-out event.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrato.norrato.basic.event.LoginSuccessEvent;
import com.norrato.norrato.basic.event.MessageEvent;
import com.norrato.norrato.module.greendaos.CashierHelper;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.news.MessageFragment;
import com.norrato.norrato.module.news.adapter.MessageAdapter;
import com.norrato.norrato.module.news.ui.PlatformMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.winds.widget.cluster.tabbar.TabBar;

public class NewsTest extends AppTestCase {

    private ActivityController<MainActivity> main;
    private MessageFragment news;
    private RecyclerView list;
    private MessageAdapter adapter;

    /**
     * Signs in before the activity is built, taps tab 2, then finds the MessageFragment among the
     * attached fragments.
     */
    private void openNewsTab() {
        signIn("u1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabBar) main.get().findViewById(R.id.mTabBar)).getChildAt(2).performClick();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments())
            if (fragment instanceof MessageFragment)
                news = (MessageFragment) fragment;
        list = news.getView().findViewById(R.id.mRecyclerView);
        adapter = (MessageAdapter) list.getAdapter();
    }

    @Test
    public void newsComeInUnreadMergeAndATapReadsThem() throws Exception {
        feed("p1001", "a1", "2020-08-25 00:00:00");
        feed("p1002", "b1", "2020-08-25 01:00:00");
        openNewsTab();
        // Waits for both the data and the laid-out rows, because child views appear after the
        // data.
        await(() -> adapter.getData().size() == 2 && list.getChildCount() == 2);
        // p1002's message at 01:00 is later than p1001's, so it comes first.
        assertEquals("p1002", adapter.getItem(0).platform_num);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.v_unread).getVisibility());

        feed("p1001", "a2", "2020-08-25 02:00:00");
        news.onRefresh();
        // The new p1001 message joins that platform's existing row, which becomes the newest and
        // moves to the top.
        await(() -> adapter.getItem(0).msg_list.size() == 2);
        assertEquals(2, adapter.getData().size());
        assertEquals("p1001 a2 true", adapter.getItem(0).platform_num + " " + adapter.getItem(0).title + " " + adapter.getItem(0).isNewMeg);

        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent opened = nextStarted();
        assertEquals(PlatformMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p1001", ((MessageDataBean) opened.getSerializableExtra("messageDataBean")).platform_num);
        // The tap marks the platform as read in the stored data as well as in the row.
        assertFalse(CashierHelper.getAllMessageData().get(0).isNewMeg);
        await(() -> list.getChildAt(0).findViewById(R.id.v_unread).getVisibility() == View.GONE);

        // With the server stopped, the refresh fails with a toast and both rows stay.
        server.stop();
        news.onRefresh();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void emptyThenMessageEventAndComingBackRefreshSignedOutEventAsksForSignIn() throws Exception {
        openNewsTab();
        // There are no messages yet, so the empty view shows.
        await(() -> adapter.hasEmptyView());
        feed("p1001", "a1", "2020-08-25 00:00:00");
        EventBus.getDefault().post(new MessageEvent());
        await(() -> adapter.getData().size() == 1);

        feed("p1002", "b1", "2020-08-25 01:00:00");
        // Taking the activity through stop and back to resumed reloads the list.
        main.pause().stop().restart().start().resume();
        await(() -> adapter.getData().size() == 2);
        assertTrue(adapter.getItem(0).isNewMeg);

        // A signed-out event starts LoginActivity.
        EventBus.getDefault().post(new LoginSuccessEvent(false));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

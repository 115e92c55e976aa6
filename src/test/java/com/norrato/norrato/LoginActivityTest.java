/*
 * Checks WeChat sign-in from end to end. Tapping the button starts WXEntryActivity, which finishes
 * itself, signs the member in, posts exactly one LoginSuccessEvent and finishes the login screen.
 * Replaying the same intent after the saved member is cleared is refused with a toast, and the
 * user stays signed out.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norrato.norrato.basic.event.LoginSuccessEvent;
import com.norrato.norrato.util.RequestParams;
import com.norrato.norrato.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends AppTestCase {

    /**
     * Filled by onLogin once the test registers itself on the bus; AppTestCase drops the bus
     * afterwards.
     */
    private final List<Boolean> logins = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        logins.add(event.isLogin);
    }

    @Test
    public void weChatButtonSignsInOnceAndTheSameCodeIsRefused() throws Exception {
        EventBus.getDefault().register(this);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wx_login).performClick();
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        // Starting WXEntryActivity with the captured intent stands for the answer coming back from
        // WeChat.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        await(WrapperApplication::isLogin);
        assertEquals("[true]", logins.toString());
        assertTrue(login.isFinishing());
        // The member id set by the sign-in is read back through RequestParams, the same path
        // requests use.
        assertEquals("1", new RequestParams().putUseId().get().get("user_id"));

        // Clearing the stored member signs out, so the replay starts from the signed-out state.
        WrapperApplication.getMmkv().encode("member", (String) null);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The same intent is replayed, so the same code is sent a second time.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("授权码已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(WrapperApplication.isLogin());
    }
}

/*
 * The base class for the app's Robolectric tests. Before each test it starts a test server on the
 * port of api_host, configured from a settings file. After each test it stops the server and
 * clears EventBus's default instance. Its helpers drive the main looper until a condition holds,
 * post messages to the server, set the signed-in member, cut the network, grant permission
 * requests and read the next started activity.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norrato.norrato.module.me.vo.MemberVo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/**
 * Each test runs against a fresh stand-in server on the api_host port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Robolectric's application for the test, used for strings and system services.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is taken from api_host, so the app's requests reach this server. The
        // settings path is relative to the working directory.
        server = new StandInServer(URI.create(app.getString(R.string.api_host)).getPort(), new File("stubs/server/settings.json"));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Activities are never destroyed here: drop their EventBus registrations with the bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is a private static field; setting it to null makes the next getDefault
        // build a fresh bus.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, each advancing the looper clock by 10 ms, which allows about 10 s
        // of looper time before the assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Real sleep gives background network threads time to deliver before the looper runs
            // again.
            Thread.sleep(5);
        }
        // A final check, so a timeout fails as an assertion instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The platforms' side of the server adds a message.
     */
    protected void feed(String platformNum, String title, String createTime) throws Exception {
        FormBody body = new FormBody.Builder().add("platform_num", platformNum).add("title", title)
                .add("brief_description", title + "!").add("create_time", createTime).build();
        // execute is synchronous, so the server has stored the message before feed returns; close
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(app.getString(R.string.api_host) + "api/platform/add_message.html")
                .post(body).build()).execute().close();
    }

    protected static void signIn(String userId) {
        MemberVo memberVo = new MemberVo();
        memberVo.user_id = userId;
        // Sets the member directly, with no server call.
        WrapperApplication.setMember(memberVo);
    }

    protected void offline() {
        // With a null active network the app sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Answers the activity's last permission request as the system would, all granted.
     */
    protected static void grantPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    protected Intent nextStarted() {
        // Takes the next intent from Robolectric's queue, so each intent is returned only once;
        // returns null when none remain.
        return shadowOf(app).getNextStartedActivity();
    }
}

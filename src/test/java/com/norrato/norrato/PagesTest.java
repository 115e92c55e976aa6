/*
 * Robolectric tests for two screens opened through their getIntent factories:
 * PlatformMessageActivity, given a MessageDataBean holding two messages, and WebViewActivity,
 * given a WebParameterVo. Each test builds the activity with setup() and takes the first child of
 * the content frame as the screen's root. It then checks that the root's first child TextView
 * shows the title that was passed in. The first test also waits for the RecyclerView to attach
 * both rows, and the second reads the WebView's last loaded URL from its Robolectric shadow.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MsgListBean;
import com.norrato.norrato.module.news.ui.PlatformMessageActivity;
import com.norrato.norrato.module.webview.ui.WebViewActivity;
import com.norrato.norrato.module.webview.vo.WebParameterVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class PagesTest extends AppTestCase {

    /**
     * Builds a list entry whose brief is its title plus "!", so a row can be checked against one
     * string; for example, title a1 gives brief a1!.
     */
    private static MsgListBean message(String title, String label) {
        MsgListBean message = new MsgListBean();
        message.title = title;
        message.brief_description = title + "!";
        message.show_create_time = label;
        return message;
    }

    @Test
    public void platformMessagesShowUnderThePlatformNameWithTheirTimeLabels() throws Exception {
        MessageDataBean record = new MessageDataBean();
        record.platform_name = "示例商城";
        // The second message has an empty time label, and the test expects that row's time view to
        // be hidden.
        record.msg_list = new ArrayList<>(Arrays.asList(message("a1", "2020-08-25 00:00:00"), message("a2", "")));
        PlatformMessageActivity activity = Robolectric.buildActivity(PlatformMessageActivity.class,
                PlatformMessageActivity.getIntent(app, record)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("示例商城", ((TextView) root.getChildAt(0)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The rows may not be attached yet when setup returns, so the test waits until both exist
        // before reading them.
        await(() -> list.getChildCount() == 2);
        assertEquals("2020-08-25 00:00:00 a1 a1!", text(list.getChildAt(0)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_time).getVisibility());
        assertEquals("a2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Joins a row's time, title and brief with single spaces, so the first row reads "2020-08-25
     * 00:00:00 a1 a1!".
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_title)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_brief)).getText();
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        WebParameterVo page = new WebParameterVo();
        page.title = "示例商城";
        page.loadUrl = "https://mall.example/";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.getIntent(app, page, 2)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("示例商城", ((TextView) root.getChildAt(0)).getText().toString());
        // A Robolectric WebView renders nothing, so the check reads the URL last handed to loadUrl
        // from the shadow.
        assertEquals("https://mall.example/", shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}

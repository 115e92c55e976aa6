/*
 * Robolectric tests of SplashActivity's start: loading configs, the agreement dialog with its
 * links and buttons, the offline and error paths, and the direct path once the agreement was
 * accepted earlier. launch builds the activity, answers its permission request and waits for
 * either a dialog or a toast, because each path shown here ends in one of the two. Tests vary the
 * start by stopping the shared server, calling offline, presetting configs or presetting the
 * stored "agreement" flag. They then read results from Robolectric's dialog, toast, log and
 * started-intent records.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.norrato.norrato.module.webview.vo.WebParameterVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.AppThemeColor;

public class SplashActivityTest extends AppTestCase {

    private SplashActivity launch() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantPermissions(activity);
        await(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void onlineStartStoresConfigsSetsThemeAndShowsAgreement() throws Exception {
        launch();
        // Both values are expected from the configs answer of the shared server, stored through
        // WrapperApplication and AppThemeColor.
        assertEquals(2, WrapperApplication.getConfigsVoBean().platform_count);
        assertEquals("#3F51B5", AppThemeColor.getColor());
        assertEquals("同意", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree)).getText().toString());
    }

    @Test
    public void offlineStartWithoutConfigsAsksForNetwork() throws Exception {
        offline();
        launch();
        assertEquals(app.getString(R.string.s_open_network), ShadowToast.getTextOfLatestToast());
        // No dialog at all means the network toast replaces the agreement rather than coming
        // before it.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void requestErrorShowsDialogWhoseButtonCloses() throws Exception {
        // Stopping the server makes the configs request fail, which is expected to end in the
        // error dialog instead of the agreement.
        server.stop();
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络异常 请稍后重新启动", ((TextView) dialog.findViewById(R.id.dialog_prompt)).getText().toString());
        // The confirm button is expected to finish the activity rather than retry.
        dialog.findViewById(R.id.tv_determine).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinksOpenPagesAndAcceptOpensMain() throws Exception {
        // Unlike the offline test above, preset empty configs let an offline start reach the
        // agreement dialog, so stored configs decide whether an offline start goes on.
        WrapperApplication.setConfigsVoBean(new ConfigsVo());
        offline();
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.iv_agreement);
        List<String> urls = new ArrayList<>();
        // Each link is tapped in turn, and the page it starts is read back, checking both title
        // and URL for both documents.
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            // A tap runs the first clickable span at the touched offset, as LinkMovementMethod does.
            int at = text.getText().toString().indexOf(link) + 1;
            ((Spanned) text.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(text);
            WebParameterVo page = (WebParameterVo) nextStarted().getSerializableExtra("webParameterVo");
            urls.add(page.title + " " + page.loadUrl);
        }
        // Each page title is the link text without its book-title marks; for example, 《隐私政策》 opens
        // 隐私政策.
        assertEquals("[隐私政策 https://mall.example/mobile/aboutus/app_privacy_agreement.html, "
                + "用户协议 https://mall.example/mobile/aboutus/app_user_agreement.html]", urls.toString());

        // Accepting is expected to store agreement as true, start MainActivity and finish the
        // splash.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(WrapperApplication.getMmkv().decodeBool("agreement", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineFinishesWithoutStoringAgreement() throws Exception {
        SplashActivity activity = launch();
        // Because the check below defaults to false, a stored false or no entry both pass; only a
        // stored true fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_disagree_exit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(WrapperApplication.getMmkv().decodeBool("agreement", false));
    }

    @Test
    public void acceptedAgreementGoesStraightToMainAndLaunchLinkIdIsLogged() throws Exception {
        // A stored agreement skips the dialog, so the test waits for finishing instead of using
        // launch, whose wait for a dialog or toast would not be met.
        WrapperApplication.getMmkv().encode("agreement", true);
        // The deep link's id query of 5 is expected to be logged under tag zhbsc as "id5".
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("norrato://open?id=5"))).setup().get();
        grantPermissions(activity);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("id5", ShadowLog.getLogsForTag("zhbsc").get(0).msg);
    }
}

/*
 * Opens the help center and follows each of its two rule links into the web view screen. For each,
 * it checks the URL the web view loaded and that the matching asset exists and is not empty.
 * next() takes the intent the help screen started, checks its target class and builds that
 * activity from it. assertPage() reads the web view's last loaded URL through its Robolectric
 * shadow.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;

public class HelpCenterActivityTest extends AppTest {

    @Test
    public void theHelpCenterOpensBothRulePagesFromTheAppsAssets() throws Exception {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.tv_titlebar_title)).getText().toString());

        help.findViewById(R.id.tv_rulers_expert).performClick();
        assertPage(next(help, WebViewActivity.class), "expert_rulers_conduct.html");
        // Idles the looper before the second link so that work left pending by the first click is
        // done.
        shadowOf(help.getMainLooper()).idle();
        help.findViewById(R.id.tv_rulers_guest).performClick();
        assertPage(next(help, WebViewActivity.class), "guest_rulers_conduct.html");
    }

    private static void assertPage(WebViewActivity page, String asset) throws Exception {
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The page must come from the app's bundled assets, under the Android asset URL prefix,
        // and not from a server.
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // One readable byte shows the asset is packaged and not empty.
            assertTrue(in.read() >= 0);
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the next started intent, so each call checks a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

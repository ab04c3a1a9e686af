/*
 * Checks two things the main screen shows once at start: the guide overlays and an update offer.
 * In the first test, four overlays appear one after another in the same guide dialog; each click
 * replaces the shown overlay until the dialog closes and is_need_guide turns false. A second start
 * then shows no new guide dialog. The second test gives the update agent a fixed newer version,
 * declines it, and checks that a second start offers it no more. shown() counts every dialog shown
 * so far that passes a predicate, and isOffer() identifies an offer by its title.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.guide.GuideTool;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.widget.showcaseview.ShowcaseView;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

public class MainActivityFirstUseTest extends AppTest {

    @Test
    public void theGuideOverlaysShowOnceOneAfterAnotherWhenTheFeedFirstArrives() {
        // Overlays queued by an earlier test's main screen (the queue is static) are not this one's.
        GuideTool.mGuideViews.clear();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide appears only after the feed arrives, so the test waits for that dialog type.
        await(() -> ShadowDialog.getLatestDialog() instanceof GuideTool.GuideDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) guide.findViewById(R.id.guide_content);
        View shown = null;
        // Each of the four overlays must be a new ShowcaseView in the same container, and clicking
        // it moves on to the next.
        for (int i = 0; i < 4; i++) {
            assertTrue(guide.isShowing());
            assertTrue(content.getChildAt(0) instanceof ShowcaseView);
            assertNotSame(shown, content.getChildAt(0));
            shown = content.getChildAt(0);
            shown.performClick();
        }
        assertFalse(guide.isShowing());
        // The default passed is true, so false here means the flag was written.
        assertFalse(PreferenceHelper.getBoolean("is_need_guide", true));

        // The next start shows no guide.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = (ListView) again.findViewById(R.id.lv_theme);
        // Waiting for the second feed gives the guide its chance to show before the count is
        // taken.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());
        // There is still only one guide dialog across both starts.
        assertEquals(1, shown(GuideTool.GuideDialog.class::isInstance));
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartUntilItIsLeftForLater() {
        // The guide is turned off so its dialog does not appear alongside the offer.
        PreferenceHelper.putBoolean("is_need_guide", false);
        UmengUpdateAgent.setUpdateResponse(new UpdateResponse("9.0.0", "新的引导页", "http://127.0.0.1/sobig.apk", "2097152"));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> shown(MainActivityFirstUseTest::isOffer) == 1);
            Dialog offer = null;
            // Keeps the last offer found among all shown dialogs.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                offer = isOffer(d) ? d : offer;
            }
            assertTrue(offer.isShowing());
            // Only the leading version line of the message is checked.
            assertTrue(((TextView) offer.findViewById(R.id.tv_alert_msg)).getText().toString().startsWith("最新版本: 9.0.0\n"));
            // The negative button leaves the version for later.
            offer.findViewById(R.id.btn_alert_neg).performClick();
            assertFalse(offer.isShowing());

            // The version left for later is not offered again.
            Robolectric.buildActivity(MainActivity.class).setup().get();
            // Idles instead of awaiting, since the expected result is that no new offer appears.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, shown(MainActivityFirstUseTest::isOffer));
        } finally {
            // Clears the update response so other tests start with no update.
            UmengUpdateAgent.setUpdateResponse(null);
        }
    }

    /** The dialogs shown so far that pass the test. */
    private static int shown(Predicate<Dialog> test) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The count includes dialogs that have since been dismissed.
            n += test.test(d) ? 1 : 0;
        }
        return n;
    }

    /** An update offer. */
    private static boolean isOffer(Dialog dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.tv_alert_title);
        // Dialogs without that title view are not offers.
        return title != null && "发现新版本".contentEquals(title.getText());
    }
}

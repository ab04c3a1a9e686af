/*
 * Follows an invitation from start to end. User 2 signs in, taps the invite banner on the home
 * feed, opens the invite screen and shares, and the share carries the sign-up link holding that
 * user's id. The test then takes the user_id query value from the link, builds a deep-link intent
 * aimed at the launch screen, and checks that the launch screen goes straight to registration with
 * the inviter's id. page() searches the banner pages by their theme text.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.user.RegisterActivity;

import onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteActivityTest extends AppTest {

    @Test
    public void theHomeFeedsInviteBannerSharesTheRegistrationLinkWhichOpensRegistering() {
        // The seed's banner of the invite kind (act_type 5, position 2).
        signIn("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner pager's first child holds the page views that page() searches.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_pager)).getChildAt(0);
        // Banners arrive from the server, so the test waits until the invite page exists.
        await(() -> page(pages, "邀请好友") != null);
        page(pages, "邀请好友").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, next).setup().get();

        invite.findViewById(R.id.btn_invite_friend).performClick();
        OnekeyShare share = OnekeyShare.lastShown();
        assertEquals("小雨邀请你加入SO BIG", share.getText());
        // The expected link is the register format string filled with user id 2.
        assertEquals(String.format(HttpUrl.SHARE_REGISTER_URL, "2"), share.getUrl());

        // The link's page opens the app with the inviter: registering begins with them.
        String inviter = Uri.parse(share.getUrl()).getQueryParameter("user_id");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sobig://user_id=" + inviter));
        // setClass aims the view intent straight at the launch screen.
        link.setClass(main, GuideActivity.class);
        // The token before launch; the final wait compares against it.
        String session = SoBigApplication.token;
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, link).setup().get();
        Intent register = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("2", register.getStringExtra("extra_user_id"));
        // The launcher's own key exchange is answered within this test (the next test's
        // application has other client keys).
        await(() -> !session.equals(SoBigApplication.token));
    }

    /** The banner page showing this name, or null. */
    private static View page(ViewGroup pages, String name) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            TextView theme = (TextView) pages.getChildAt(i).findViewById(R.id.tv_activity_theme);
            // contentEquals compares the CharSequence without converting it, and pages without a
            // theme view are skipped.
            if (theme != null && name.contentEquals(theme.getText())) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }
}

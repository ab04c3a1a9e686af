/*
 * Checks the map step of publishing, where a district is chosen on the area wheels and an address
 * is located before "next". open() signs in user 1 and builds the screen with activity id "7".
 * chooseHuangpu() turns the first wheel to its second item and confirms the popup. A located
 * address is passed to PublishContentActivity together with the activity id, the area id, the
 * destination and the coordinates. An address that the lookup cannot find is kept from the next
 * step.
 */
package com.prisalia.sobig.home.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PublishMapActivityTest extends AppTest {

    @Test
    public void aSearchedPlaceInTheChosenDistrictGoesOnToTheContentStep() {
        PublishMapActivity screen = open();
        chooseHuangpu(screen);
        assertEquals("上海市 上海市 黄浦区", ((TextView) screen.findViewById(R.id.tv_publish_location)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_publish_address)).setText("上海外滩");
        tap(screen, R.id.btn_publish_orientation);
        await(() -> "定位成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen, R.id.btn_publish_next);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishContentActivity.class.getName(), next.getComponent().getClassName());
        // The activity id given to the start intent is passed on unchanged.
        assertEquals("7", next.getStringExtra("extra_activity_id"));
        // The chosen district goes on as its area id, here "310101".
        assertEquals("310101", next.getStringExtra("extra_area_id"));
        assertEquals("上海外滩", next.getStringExtra("extra_destination"));
        // The coordinates found for the address are passed on as strings.
        assertEquals("31.240018", next.getStringExtra("extra_latitude"));
        assertEquals("121.490317", next.getStringExtra("extra_longitude"));
    }

    @Test
    public void aPlaceThatGeocodingDoesNotFindIsNotTakenOn() {
        PublishMapActivity screen = open();
        chooseHuangpu(screen);
        ((EditText) screen.findViewById(R.id.et_publish_address)).setText("火星基地");
        tap(screen, R.id.btn_publish_orientation);
        // A failed lookup only shows "抱歉，未找到结果", and leaves the place unlocated.
        await(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen, R.id.btn_publish_next);
        // With no located place, "next" is refused and no screen is started.
        assertEquals("定位不成功，请重新定位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static PublishMapActivity open() {
        signIn("1");
        Activity from = Robolectric.buildActivity(Activity.class).get();
        return Robolectric.buildActivity(PublishMapActivity.class,
                PublishMapActivity.getStartActIntent(from, "7", "0")).setup().get();
    }

    private static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Shanghai, its first district (黄浦区) on the area wheels. */
    private static void chooseHuangpu(PublishMapActivity screen) {
        tap(screen, R.id.tv_publish_location);
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelViewWithBackGround) wheels.findViewById(R.id.id_Wheel_0)).setCurrentItem(1);
        wheels.findViewById(R.id.tv_makesure).performClick();
    }
}

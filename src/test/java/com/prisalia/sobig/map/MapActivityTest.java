/*
 * Opens the map screen for a named place and checks four things: the title bar and the marker's
 * info window show that name, a toast reports the fix, and the camera centres on the expected
 * coordinates. It then turns on the my-location layer through the map's own button and moves the
 * device location. It advances the main looper a minute so the new fix reaches the layer, and
 * resets the location afterwards so later tests see the usual place.
 */
package com.prisalia.sobig.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

public class MapActivityTest extends AppTest {

    @Test
    public void theActivitysPlaceIsMarkedWithItsAddressAndTheButtonShowsMyLocation() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        MapActivity screen = Robolectric.buildActivity(MapActivity.class,
                MapActivity.getStartActIntent(from, "上海黄浦老城厢")).setup().get();
        final MapView map = (MapView) screen.findViewById(R.id.mv_map);
        // The info window view exists only once the place is found and its marker shown, so every
        // check on it waits for this.
        await(() -> map.findViewById(R.id.tv_infoWindow_title) != null);
        assertEquals("上海黄浦老城厢", ((TextView) screen.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals("上海黄浦老城厢", ((TextView) map.findViewById(R.id.tv_infoWindow_title)).getText().toString());
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        assertEquals(31.2236, map.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.492, map.getMap().getCameraPosition().target.longitude, 1e-9);

        // The map's my-location button turns the layer on; the next fix (a minute on) reaches it.
        assertNull(map.getMap().getMyLocation());
        myLocationButton(map).performClick();
        // setLocation is static, so this change would outlive the test if the finally block did
        // not reset it.
        LocationManagerProxy.setLocation(30.2458, 120.1480, null);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertEquals(30.2458, map.getMap().getMyLocation().getLatitude(), 1e-9);
            assertEquals(120.1480, map.getMap().getMyLocation().getLongitude(), 1e-9);
        } finally {
            // Back at the stand-in's default place.
            LocationManagerProxy.setLocation(31.230416, 121.473701, null);
        }
    }

    static View myLocationButton(MapView map) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose content description equals AMap.MY_LOCATION_BUTTON. If none does,
        // get(0) throws IndexOutOfBoundsException.
        map.findViewsWithText(found, AMap.MY_LOCATION_BUTTON, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }
}

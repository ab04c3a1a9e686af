/*
 * Walks the nearby map from the main screen. It opens the map from the experts' page, switches to
 * the activities' tab, lets location fixes reload it, and opens an activity's details from its
 * info window. It then re-centres on a place picked from the history screen, until an empty pick
 * goes back to the device's position. Markers are read by opening each info window in turn and
 * recording its title with the marker's position. Every place stored for user 2 is deleted at the
 * end, including any the app added.
 */
package com.prisalia.sobig.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapListActivityTest extends AppTest {

    @Test
    public void expertsAndActivitiesAroundMeShowOnTheMapAndASearchedPlaceRecentresIt() {
        signIn("2");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map flow starts only once the main screen holds a location.
        await(() -> main.mLocation != null);
        try {
            // The experts' page opens the map of the experts around.
            main.findViewById(R.id.rl_tab_item_1).performClick();
            main.findViewById(R.id.iv_daren_location).performClick();
            MapListActivity screen = Robolectric.buildActivity(MapListActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            final MapView map = (MapView) screen.findViewById(R.id.mv_map);
            await(() -> windows(map).containsKey("阿杰"));
            // Opened from the experts' page, the map starts on the experts' tab.
            assertTrue(screen.findViewById(R.id.btn_tab_user).isSelected());
            assertEquals("上海市黄浦区人民大道200号", text(screen, R.id.tv_map_location));

            // The activities' tab: those within reach, each at its place.
            screen.findViewById(R.id.btn_tab_partner).performClick();
            await(() -> windows(map).containsKey("外滩建筑漫步"));
            Map<String, LatLng> shown = windows(map);
            assertTrue(shown.containsKey("老城厢小吃一日游"));
            // This activity is expected absent, so the tab does not show every activity.
            assertFalse(shown.containsKey("滴水湖环湖骑行"));
            // Switching tabs replaces the experts' markers instead of adding to them.
            assertFalse(shown.containsKey("阿杰"));
            assertEquals(31.24, shown.get("外滩建筑漫步").latitude, 1e-9);
            assertEquals(121.49, shown.get("外滩建筑漫步").longitude, 1e-9);
            // The next location fix reloads the tab chosen.
            nextFix();
            assertTrue(windows(map).containsKey("外滩建筑漫步"));
            assertFalse(windows(map).containsKey("阿杰"));

            // An activity's info window opens its details.
            for (Marker marker : map.getMap().getMapScreenMarkers()) {
                // Only the marker whose snippet names this activity opens its window, so the click
                // below reaches that window.
                if (marker.getSnippet() != null && marker.getSnippet().contains("外滩建筑漫步")) {
                    marker.showInfoWindow();
                }
            }
            ((View) map.findViewById(R.id.tv_infoWindow_title).getParent()).performClick();
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals(ActivitiesDetailActivity.class.getName(), details.getComponent().getClassName());
            // The details intent carries the activity's id as an int extra, here 3.
            assertEquals(3, details.getIntExtra("extra_activity_id", 0));

            // A place picked from the history screen re-centres the map; the activities' tab lists
            // what is around it, and the place joins the user's history.
            screen.findViewById(R.id.tv_map_location).performClick();
            Intent history = shadowOf(screen).getNextStartedActivity();
            assertEquals(MapHistoryActivity.class.getName(), history.getComponent().getClassName());
            assertEquals("上海市黄浦区人民大道200号", history.getStringExtra("extra_location"));
            // The history screen's result is delivered directly, without building that screen; the
            // app turns the bare name 西湖 into a full address.
            shadowOf(screen).receiveResult(history, Activity.RESULT_OK, new Intent().putExtra("extra_location", "西湖"));
            // The label changes only after the place is looked up, so it is awaited.
            await(() -> "浙江省杭州市西湖区龙井路1号".equals(text(screen, R.id.tv_map_location)));
            screen.findViewById(R.id.btn_tab_partner).performClick();
            await(() -> windows(map).containsKey("西湖群山徒步"));
            assertTrue(windows(map).containsKey("龙井村采茶品茶"));
            assertFalse(windows(map).containsKey("外滩建筑漫步"));
            List<JsonObject> places = server.store.where("locations", p -> p.get("user_id").getAsString().equals("2"));
            // The newest stored row for user 2 is the picked place, so picking a place also
            // appends it to the history.
            assertEquals("西湖", places.get(places.size() - 1).get("location").getAsString());

            // The picked place stays the centre across location fixes, until 当前位置 is picked.
            nextFix();
            assertEquals("浙江省杭州市西湖区龙井路1号", text(screen, R.id.tv_map_location));
            assertTrue(windows(map).containsKey("西湖群山徒步"));
            screen.findViewById(R.id.tv_map_location).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("extra_location", ""));
            nextFix();
            assertTrue(windows(map).containsKey("外滩建筑漫步"));
        } finally {
            for (JsonObject place : server.store.where("locations", p -> p.get("user_id").getAsString().equals("2"))) {
                server.store.delete("locations", place);
            }
        }
    }

    /** A minute on: the device's next location fix, and the answers it asked for. */
    private static void nextFix() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The condition is already true; nothing else in the helper waits for the answers the fix
        // requested.
        await(() -> true);
    }

    /** What the info window of each listed marker shows (as a tap opens it), with its position. */
    static Map<String, LatLng> windows(MapView map) {
        Map<String, LatLng> shown = new LinkedHashMap<>();
        // Markers without a snippet are skipped.
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getSnippet() != null) {
                // Every window uses the same title view id, so each window is opened and read
                // immediately to pair its title with its marker. A repeated title keeps the last
                // marker's position, and LinkedHashMap keeps marker order.
                marker.showInfoWindow();
                shown.put(((TextView) map.findViewById(R.id.tv_infoWindow_title)).getText().toString(), marker.getPosition());
            }
        }
        return shown;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Maps: activities and experts around a place, the places a user looked around (the search
 * history), business districts. A position is x = latitude and y = longitude, as the app's beans
 * and data.json have it.
 */
class MapActions {
    /** How far "near" reaches, in kilometres. */
    private static final double NEAR_KM = 30;

    MapActions(StandInServer server) throws IOException {
        Store store = server.store;
        store.seed(StandInServer.resource("map.json"));
        // The online activities near (x, y), nearest first. The place the user looks around
        // (location) goes to the top of the user's history.
        server.on("Activity/Search", "get_near_list", call -> {
            call.session();
            List<JsonObject> acts = near(store.where("activities", HomeActions::online), latitude(call), longitude(call));
            JsonObject viewer = store.first("users", "id", call.str("user_id"));
            if (viewer != null && !call.str("location").isEmpty()) {
                synchronized (store) {
                    store.delete("locations", history(store, viewer.get("id").getAsString(), call.str("location")));
                    JsonObject place = new JsonObject();
                    place.add("user_id", viewer.get("id"));
                    place.addProperty("location", call.str("location"));
                    store.insert("locations", place);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject act : acts) {
                JsonObject row = HomeActions.feedRow(store, act, viewer);
                row.add("act_id", act.get("id"));
                row.add("user_id", act.get("user_id"));
                row.add("x", act.get("x"));
                row.add("y", act.get("y"));
                list.add(row);
            }
            return list;
        });
        // The experts near (x, y), nearest first (the token field carries the viewer's id; the
        // list is the same for everyone).
        server.on("Activity/Soso", "get_near_darens", call -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonObject user : near(store.where("users", u -> u.has("is_expert") && u.get("is_expert").getAsInt() == 1),
                    latitude(call), longitude(call))) {
                JsonObject row = Store.pick(user, "username", "user_pic", "sex", "area", "is_expert");
                row.add("user_id", user.get("id"));
                row.add("x", user.get("x"));
                row.add("y", user.get("y"));
                list.add(row);
            }
            return list;
        });
        // The user's history, latest first, as one page.
        server.on("Activity/Search", "get_location_list", call -> {
            call.session();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject place : store.where("locations", p -> p.get("user_id").getAsString().equals(call.str("user_id")))) {
                rows.add(0, Store.pick(place, "id", "location"));
            }
            return Store.page(rows, 1, Math.max(1, rows.size()), null);
        });
        server.on("Activity/Search", "del_location", call -> {
            JsonObject user = call.user();
            JsonObject place = store.first("locations", "id", call.str("location_id"));
            if (place == null || !place.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                throw new StandInServer.Fail("该记录不存在");
            }
            store.delete("locations", place);
            call.tell("已删除该地址");
            return new JsonObject();
        });
        // The business districts of an administrative area.
        server.on("Activity/Activity", "get_district", call -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonObject district : store.where("business_districts", d -> d.get("area_id").getAsString().equals(call.str("area_id")))) {
                list.add(Store.pick(district, "id", "name"));
            }
            return list;
        });
    }

    private static JsonObject history(Store store, String userId, String location) {
        for (JsonObject place : store.where("locations", p -> p.get("user_id").getAsString().equals(userId))) {
            if (place.get("location").getAsString().equals(location)) {
                return place;
            }
        }
        return null;
    }

    private static double latitude(StandInServer.Call call) throws StandInServer.Fail {
        return coordinate(call.str("x"));
    }

    private static double longitude(StandInServer.Call call) throws StandInServer.Fail {
        return coordinate(call.str("y"));
    }

    private static double coordinate(String text) throws StandInServer.Fail {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail("位置不明，请先定位");
        }
    }

    /** The rows with a position within NEAR_KM of the point, nearest first. */
    private static List<JsonObject> near(List<JsonObject> rows, double latitude, double longitude) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.has("x") && row.has("y") && km(row, latitude, longitude) <= NEAR_KM) {
                found.add(row);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(row -> km(row, latitude, longitude)));
        return found;
    }

    /** Great-circle distance from the row's position to the point. */
    private static double km(JsonObject row, double latitude, double longitude) {
        double lat = Math.toRadians(row.get("x").getAsDouble()), lat0 = Math.toRadians(latitude);
        double dLng = Math.toRadians(row.get("y").getAsDouble() - longitude);
        double h = Math.pow(Math.sin((lat - lat0) / 2), 2) + Math.cos(lat) * Math.cos(lat0) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

}

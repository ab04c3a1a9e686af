// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.easemob.chat.EMContactManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messaging: users' IM names, friendships (the "friends" table, a row {user_id, friend_id} makes
 * both friends, and the contacts that the IM service keeps, in this process), mobile numbers and
 * positions (x latitude, y longitude).
 */
class ChatActions {
    /** How far "people nearby" reach, in metres. */
    static final double NEAR = 5000;

    ChatActions(StandInServer server) throws IOException {
        Store store = server.store;
        store.seed(StandInServer.resource("chat.json"));
        String c = "Login/Login";
        // The friends of the user with this IM name.
        server.on(c, "my_hx_users", call -> {
            call.session();
            JsonObject me = store.first("users", "hx_username", call.str("hx_username"));
            if (call.str("hx_username").isEmpty() || me == null) {
                throw new StandInServer.Fail("用户不存在");
            }
            JsonArray answer = new JsonArray();
            for (String id : friendIds(store, me)) {
                JsonObject friend = store.first("users", "id", id);
                if (friend != null) {
                    answer.add(person(store, friend, me));
                }
            }
            return answer;
        });
        // Every user whose name holds the keyword or whose mobile number is the keyword.
        server.on(c, "getall_hx_users", call -> {
            JsonObject me = call.user();
            String keyword = call.str("keyword");
            JsonArray answer = new JsonArray();
            for (JsonObject user : store.where("users", u -> has(u, "hx_username"))) {
                if (text(user, "username").contains(keyword) || text(user, "mobile").equals(keyword)) {
                    answer.add(person(store, user, me));
                }
            }
            return answer;
        });
        // The users among the phone's numbers; mobile_list comes as the text of a JSON array.
        server.on(c, "get_mobile_users", call -> {
            JsonObject me = call.user();
            JsonElement list = call.payload.get("mobile_list");
            if (list != null && list.isJsonPrimitive()) {
                list = JsonParser.parseString(list.getAsString());
            }
            Set<String> mobiles = new HashSet<>();
            if (list != null && list.isJsonArray()) {
                list.getAsJsonArray().forEach(m -> mobiles.add(m.getAsString()));
            }
            JsonArray answer = new JsonArray();
            for (JsonObject user : store.where("users", u -> has(u, "hx_username") && mobiles.contains(text(u, "mobile")))) {
                JsonObject row = person(store, user, me);
                row.add("mobile", user.get("mobile"));
                answer.add(row);
            }
            return answer;
        });
        // Keeps the caller's position and answers the other users within NEAR of it, nearest first.
        server.on(c, "near_hx_users", call -> {
            JsonObject me = call.user();
            double x, y;
            try {
                x = Double.parseDouble(call.str("x"));
                y = Double.parseDouble(call.str("y"));
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail("定位失败，请稍后再试");
            }
            synchronized (store) {
                me.addProperty("x", x);
                me.addProperty("y", y);
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject user : store.where("users", u -> u != me && has(u, "hx_username") && has(u, "x") && has(u, "y"))) {
                if (distance(x, y, user) <= NEAR) {
                    near.add(user);
                }
            }
            near.sort(Comparator.comparingDouble(u -> distance(x, y, u)));
            JsonArray answer = new JsonArray();
            for (JsonObject user : near) {
                answer.add(person(store, user, me));
            }
            return answer;
        });
    }

    /** The ids of the user's friends, from the rows either way round and the user's IM contacts. */
    static List<String> friendIds(Store store, JsonObject user) {
        String id = user.get("id").getAsString();
        List<String> ids = new ArrayList<>();
        for (JsonObject row : store.all("friends")) {
            if (text(row, "user_id").equals(id) && !ids.contains(text(row, "friend_id"))) {
                ids.add(text(row, "friend_id"));
            } else if (text(row, "friend_id").equals(id) && !ids.contains(text(row, "user_id"))) {
                ids.add(text(row, "user_id"));
            }
        }
        for (String name : EMContactManager.contactsOf(text(user, "hx_username"))) {
            JsonObject friend = store.first("users", "hx_username", name);
            if (friend != null && !ids.contains(text(friend, "id"))) {
                ids.add(text(friend, "id"));
            }
        }
        return ids;
    }

    /** A user as the friend lists show one (User), with whether the viewer is a friend. */
    static JsonObject person(Store store, JsonObject user, JsonObject viewer) {
        JsonObject row = Store.pick(user, "id", "username", "user_pic", "hx_username", "sex", "area", "is_expert");
        row.add("user_id", user.get("id"));
        row.addProperty("is_friend", friendIds(store, viewer).contains(user.get("id").getAsString()));
        return row;
    }

    /** Metres between (x, y) and the user's position. */
    static double distance(double x, double y, JsonObject user) {
        double lat1 = Math.toRadians(x), lat2 = Math.toRadians(user.get("x").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(user.get("y").getAsDouble() - y);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean has(JsonObject row, String field) {
        return !text(row, field).isEmpty();
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

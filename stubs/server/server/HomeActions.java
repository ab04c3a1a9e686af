// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the start needs: the home feed, the city check, the expert state and order counts. */
class HomeActions {

    HomeActions(StandInServer server) {
        Store store = server.store;
        // The home feed: the themes (act_type 1), then the recommended activities (act_type 0);
        // the banners come with every page.
        server.on("Activity/Activity", "get_home_list", call -> {
            call.session();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject theme : store.all("theme_types")) {
                JsonObject row = Store.pick(theme, "id", "description", "image");
                row.addProperty("act_type", 1);
                row.add("actname", theme.get("name"));
                rows.add(row);
            }
            JsonObject user = store.first("users", "token", call.str("token"));
            for (JsonObject act : store.where("activities", a -> online(a) && a.get("recommend").getAsInt() == 1)) {
                rows.add(feedRow(store, act, user));
            }
            JsonArray banners = new JsonArray();
            store.all("banners").forEach(banners::add);
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10),
                    Collections.<String, JsonElement>singletonMap("banner", banners));
        });
        // Every online activity, after the home feed's last page.
        server.on("Activity/Activity", "get_act_list", call -> {
            call.session();
            JsonObject user = store.first("users", "token", call.str("token"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject act : store.where("activities", HomeActions::online)) {
                rows.add(feedRow(store, act, user));
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
        server.on("Activity/Search", "is_in_citylist", call -> {
            call.session();
            JsonObject answer = new JsonObject();
            answer.addProperty("is_in", store.first("cities", "name", call.str("city")) != null);
            return answer;
        });
        server.on("User/ExpertInfo", "get_expert_info", call -> {
            JsonObject expert = call.user().getAsJsonObject("expert");
            if (expert == null) {
                expert = new JsonObject();
                expert.addProperty("is_submit", false);
                expert.addProperty("is_check", 0);
            }
            return expert;
        });
        // count2, count3, count4: the user's orders waiting for payment, for confirmation and for a
        // comment; the expert's waiting for payment, for confirmation and for his word on a refund
        // (the states as each side's screens count them, OrderActions.status).
        // They name no user: the session's user is asked about.
        StandInServer.Action orderCount = call -> {
            JsonObject user = call.sessionUser();
            if (user == null) {
                throw new StandInServer.Fail("请先登录");
            }
            String owner = "daren_order_count".equals(call.fields.get("a")) ? "expert_id" : "user_id";
            JsonObject answer = new JsonObject();
            for (int state = 2; state <= 4; state++) {
                final int s = state;
                answer.addProperty("count" + state, store.where("orders", o -> o.get(owner).getAsString()
                        .equals(user.get("id").getAsString()) && OrderActions.status(o, owner.equals("expert_id")) == s).size());
            }
            return answer;
        };
        server.on("Activity/Olist", "user_order_count", orderCount);
        server.on("Activity/Olist", "daren_order_count", orderCount);
    }

    static boolean online(JsonObject act) {
        return act.get("status").getAsInt() == 1;
    }

    /** An activity as the feed shows it (HomeData), with its expert's name and picture. */
    static JsonObject feedRow(Store store, JsonObject act, JsonObject viewer) {
        JsonObject row = Store.pick(act, "id", "title", "destination", "start_time", "end_time",
                "capita_money", "act_starnum", "collect_num", "picpath");
        row.addProperty("act_type", 0);
        JsonObject expert = store.first("users", "id", act.get("user_id").getAsString());
        row.add("username", expert.get("username"));
        row.add("user_pic", expert.get("user_pic"));
        row.addProperty("is_collect", viewer != null && store.first("collections", "key",
                viewer.get("id").getAsString() + ":" + act.get("id").getAsString()) != null);
        return row;
    }
}

// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Publishing activities and managing them; experts ("daren") lists. A published activity waits
 * for review (status 3); the review (outside the app) puts it online (1, "checked") or fails it
 * (4); its publisher takes it offline (2) and online again, withdraws it from review (to offline,
 * still unchecked, so putting it up sends it back to review) or deletes it once failed or expired
 * (online or offline with its end date past).
 */
class PublishActions {
    static final int ONLINE = 1, OFFLINE = 2, PENDING = 3, FAILED = 4, EXPIRED = 5;

    PublishActions(StandInServer server) throws java.io.IOException {
        Store store = server.store;
        store.seed(StandInServer.resource("publish.json"));

        server.on("Activity/Activity", "add_activity", call -> {
            JsonObject user = call.user();
            if (store.first("theme_types", "id", call.str("act_id")) == null) {
                throw new StandInServer.Fail("请选择活动主题");
            }
            if (call.str("title").trim().isEmpty()) {
                throw new StandInServer.Fail("标题不能为空");
            }
            JsonArray pictures = list(call.str("picpath"));
            if (pictures.size() == 0) {
                throw new StandInServer.Fail("请上传活动图片");
            }
            JsonArray dates = list(call.str("reserve_time"));
            if (dates.size() == 0) {
                throw new StandInServer.Fail("可预定时间不能为空");
            }
            JsonObject area = call.str("area_id").length() < 4 ? null
                    : store.first("city_codes", "id", call.str("area_id").substring(0, 4));
            JsonObject act = new JsonObject();
            act.add("user_id", user.get("id"));
            act.addProperty("theme_type", call.str("act_id"));
            act.addProperty("sub_type", call.str("sub_id"));
            act.addProperty("area_id", call.str("area_id"));
            act.addProperty("city", area == null ? "" : area.get("city").getAsString());
            for (String field : new String[]{"title", "destination", "destination_desc", "duration"}) {
                act.addProperty(field, call.str(field));
            }
            act.addProperty("capita_money", Float.parseFloat(call.str("capita_money")));
            act.addProperty("max_per", call.integer("max_per", 1));
            act.addProperty("x", call.str("x").isEmpty() ? 0 : Double.parseDouble(call.str("x")));
            act.addProperty("y", call.str("y").isEmpty() ? 0 : Double.parseDouble(call.str("y")));
            act.add("reserve_time", dates);
            act.add("start_time", dates.get(0));
            act.add("end_time", dates.get(dates.size() - 1));
            for (String field : new String[]{"money_yes", "money_no", "attention", "con"}) {
                act.add(field, list(call.str(field)));
            }
            act.addProperty("act_starnum", 0);
            act.addProperty("collect_num", "0");
            act.addProperty("recommend", 0);
            act.addProperty("status", PENDING);
            act.addProperty("checked", false);
            act.add("picpath", new JsonArray());
            synchronized (store) {
                store.insert("activities", act);
                for (int i = 0; i < pictures.size(); i++) {
                    String path = "/Public/act/" + act.get("id").getAsString() + "_" + (i + 1) + ".jpg";
                    JsonObject picture = new JsonObject();
                    picture.addProperty("path", path);
                    picture.addProperty("size", Base64.getMimeDecoder().decode(pictures.get(i).getAsString()).length);
                    picture.add("data", pictures.get(i));
                    store.insert("pictures", picture);
                    act.getAsJsonArray("picpath").add(server.url() + path);
                }
            }
            call.tell("发布成功，请等待审核");
            return Store.pick(act, "id", "status");
        });
        // One's activities of one state (ONLINE .. EXPIRED), newest first.
        server.on("My/My", "my_pub_list", call -> {
            call.session();
            int type = call.integer("type", ONLINE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject act : store.where("activities", a -> a.get("user_id").getAsString().equals(call.str("user_id")))) {
                if (state(act) == type) {
                    rows.add(0, Store.pick(act, "id", "title", "picpath", "capita_money", "act_starnum", "collect_num",
                            "destination", "start_time", "end_time", "user_id", "x", "y"));
                }
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
        server.on("My/My", "set_down", call -> {
            synchronized (store) {
                own(store, call, ONLINE).addProperty("status", OFFLINE);
            }
            return null;
        });
        // Back online, or back to review when it was never passed.
        server.on("My/My", "set_up", call -> {
            synchronized (store) {
                JsonObject act = own(store, call, OFFLINE);
                act.addProperty("status", !act.has("checked") || act.get("checked").getAsBoolean() ? ONLINE : PENDING);
            }
            return null;
        });
        server.on("My/My", "quit_check", call -> {
            synchronized (store) {
                own(store, call, PENDING).addProperty("status", OFFLINE);
            }
            return null;
        });
        server.on("My/My", "del_act", call -> {
            synchronized (store) {
                JsonObject act = own(store, call, FAILED, EXPIRED);
                store.delete("activities", act);
                for (JsonObject picture : store.where("pictures", p -> p.get("path").getAsString()
                        .startsWith("/Public/act/" + act.get("id").getAsString() + "_"))) {
                    store.delete("pictures", picture);
                }
            }
            return null;
        });
        // One's collection (rows keyed "user:activity"): the activity with the collection's id.
        server.on("My/My", "get_collect_list", call -> {
            call.session();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collect : store.where("collections", c -> c.get("key").getAsString().startsWith(call.str("user_id") + ":"))) {
                JsonObject act = store.first("activities", "id", collect.get("key").getAsString().split(":")[1]);
                if (act != null) {
                    JsonObject row = HomeActions.feedRow(store, act, null);
                    row.addProperty("act_id", act.get("id").getAsString());
                    row.add("user_id", act.get("user_id"));
                    row.add("id", collect.get("id"));
                    rows.add(row);
                }
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
        server.on("My/My", "del_collect", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject collect = store.first("collections", "id", call.str("collect_id"));
                if (collect == null || !collect.get("key").getAsString().startsWith(user.get("id").getAsString() + ":")) {
                    throw new StandInServer.Fail("收藏不存在");
                }
                store.delete("collections", collect);
                JsonObject act = store.first("activities", "id", collect.get("key").getAsString().split(":")[1]);
                if (act != null) {
                    act.addProperty("collect_num", String.valueOf(Math.max(0, act.get("collect_num").getAsInt() - 1)));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("collect_id", call.str("collect_id"));
            call.tell("已取消收藏");
            return answer;
        });
        // The experts: of a city (one the place names in "city" name: "杭州", "北京市 北京市 东城区"),
        // with online activities of a theme, by name, or the newest first.
        server.on("Activity/Soso", "get_daren_list", call -> {
            call.session();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : store.where("users", u -> u.has("is_expert") && u.get("is_expert").getAsInt() != 0)) {
                String id = user.get("id").getAsString();
                List<JsonObject> acts = store.where("activities", a -> a.get("user_id").getAsString().equals(id) && HomeActions.online(a));
                if ((!call.str("city").isEmpty() && (text(user, "area").isEmpty() || !call.str("city").contains(text(user, "area"))))
                        || (!call.str("name").isEmpty() && !text(user, "username").contains(call.str("name")))
                        || (!call.str("type_id").isEmpty() && acts.stream().noneMatch(a -> a.get("theme_type").getAsString().equals(call.str("type_id"))))) {
                    continue;
                }
                JsonObject row = Store.pick(user, "id", "username", "user_pic", "area", "sex", "signature", "user_pics", "hx_username", "is_expert");
                row.addProperty("user_id", id);
                row.addProperty("per_starnum", acts.stream().mapToDouble(a -> a.get("act_starnum").getAsDouble()).average().orElse(0));
                row.addProperty("check_time", user.has("expert") ? text(user.getAsJsonObject("expert"), "check_time") : "");
                rows.add(row);
            }
            if (!call.str("new_daren").isEmpty()) {
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("check_time").getAsString()).reversed());
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
    }

    /** The state the publisher's list files an activity under. */
    static int state(JsonObject act) {
        int status = act.get("status").getAsInt();
        boolean past = act.get("end_time").getAsString().compareTo(LocalDate.now().toString()) < 0;
        return (status == ONLINE || status == OFFLINE) && past ? EXPIRED : status;
    }

    /** The caller's activity act_id, when it is in one of these states. */
    private static JsonObject own(Store store, StandInServer.Call call, int... states) throws StandInServer.Fail {
        JsonObject user = call.user();
        JsonObject act = store.first("activities", "id", call.str("act_id"));
        if (act == null || !act.get("user_id").equals(user.get("id"))) {
            throw new StandInServer.Fail("活动不存在");
        }
        for (int s : states) {
            if (state(act) == s) {
                return act;
            }
        }
        throw new StandInServer.Fail("活动当前状态不能进行此操作");
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** A list the app sends as JSON text ("" or "null" for none). */
    private static JsonArray list(String json) {
        JsonElement e = json.isEmpty() ? null : JsonParser.parseString(json);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}

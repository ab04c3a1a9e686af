// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Browse and find activities: cities, search, filters, details, comments, collections. The
 * details an activity row lacks (sub-theme, district, dates, costs...) are in "activity_details",
 * one row per act_id; areas hold districts, themes hold "sub_themes".
 */
class BrowseActions {
    private final Store store;

    BrowseActions(StandInServer server) throws IOException {
        store = server.store;
        store.seed(StandInServer.resource("browse.json").replace("{host}", server.url()));
        // The cities in groups by initial letter, the hot ones first (on the first page).
        server.on("Activity/Search", "get_city_list", call -> {
            call.session();
            List<JsonObject> cities = store.all("cities");
            cities.sort(Comparator.comparing(c -> c.get("letter").getAsString()));
            int nowPage = call.integer("nowpage", 1), pageNum = call.integer("pagenum", 10);
            JsonObject page = Store.page(cities, nowPage, pageNum, null);
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject c = e.getAsJsonObject();
                groups.computeIfAbsent(c.get("letter").getAsString(), k -> new JsonArray()).add(city(c, c.get("letter").getAsString()));
            }
            JsonArray list = new JsonArray();
            if (nowPage == 1) {
                JsonArray hot = new JsonArray();
                store.where("cities", c -> c.get("is_hot").getAsInt() == 1).forEach(c -> hot.add(city(c, "热门")));
                list.add(group(hot));
            }
            groups.values().forEach(g -> list.add(group(g)));
            page.add("list", list);
            return page;
        });
        // The hot districts of the city's areas (of every city when none is named).
        server.on("Activity/Search", "get_hot_district", call -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonObject area : areas(call.str("city"))) {
                for (JsonObject d : store.where("districts", d -> d.get("area_id").getAsString().equals(area.get("id").getAsString())
                        && d.get("is_hot").getAsInt() == 1)) {
                    JsonObject row = new JsonObject();
                    row.add("keywords", d.get("name"));
                    list.add(row);
                }
            }
            return list;
        });
        server.on("Activity/Search", "get_area_district", call -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonObject area : areas(call.str("city"))) {
                JsonArray districts = new JsonArray();
                for (JsonObject d : store.where("districts", d -> d.get("area_id").getAsString().equals(area.get("id").getAsString()))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("district_id", d.get("id").getAsInt());
                    row.add("name", d.get("name"));
                    districts.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("area_id", area.get("id").getAsInt());
                row.add("name", area.get("name"));
                row.add("district_list", districts);
                list.add(row);
            }
            return list;
        });
        server.on("Activity/Search", "get_search_list", call -> search(call));
        server.on("Activity/Activity", "get_theme_type", call -> {
            call.session();
            JsonArray list = new JsonArray();
            for (JsonObject theme : store.all("theme_types")) {
                JsonObject row = new JsonObject();
                row.addProperty("act_id", theme.get("id").getAsInt());
                row.add("actname", theme.get("name"));
                row.add("smallpic", theme.get("image"));
                JsonArray subs = new JsonArray();
                for (JsonObject sub : store.where("sub_themes", s -> s.get("theme_type").getAsString().equals(theme.get("id").getAsString()))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("act_id", sub.get("id").getAsInt());
                    s.add("actname", sub.get("name"));
                    subs.add(s);
                }
                row.add("sub_list", subs);
                list.add(row);
            }
            return list;
        });
        // The online activities of one theme, in the city when one is named.
        server.on("Activity/Activity", "get_single_theme", call -> {
            call.session();
            JsonObject viewer = viewer(call);
            String city = call.str("city"), type = call.str("type_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject act : store.where("activities", a -> HomeActions.online(a) && a.get("theme_type").getAsString().equals(type)
                    && (city.isEmpty() || a.get("city").getAsString().equals(city)))) {
                rows.add(listRow(act, viewer));
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
        server.on("Activity/Activity", "get_activity_info", call -> {
            call.session();
            JsonObject act = store.first("activities", "id", call.str("act_id"));
            if (act == null) {
                throw new StandInServer.Fail("活动不存在");
            }
            return details(act, viewer(call));
        });
        // Collects the activity, or takes it out of the user's collection when it is there.
        server.on("Activity/Activity", "collect", call -> {
            JsonObject user = call.user();
            JsonObject act = store.first("activities", "id", call.str("act_id"));
            if (act == null) {
                throw new StandInServer.Fail("活动不存在");
            }
            String key = user.get("id").getAsString() + ":" + act.get("id").getAsString();
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonObject row = store.first("collections", "key", key);
                int count = act.get("collect_num").getAsInt();
                boolean collect = row == null;
                if (!collect) {
                    store.delete("collections", row);
                    count--;
                } else {
                    row = new JsonObject();
                    row.addProperty("key", key);
                    row.add("user_id", user.get("id"));
                    row.add("act_id", act.get("id"));
                    row.addProperty("time", now());
                    store.insert("collections", row);
                    count++;
                }
                act.addProperty("collect_num", String.valueOf(count));
                answer.addProperty("status", collect ? 1 : 0);
                answer.addProperty("collect_num", String.valueOf(count));
                call.tell(collect ? "收藏成功" : "已取消收藏");
            }
            return answer;
        });
        // The comments on an activity, or on every activity of an expert (user_id), newest first.
        server.on("Activity/Activity", "get_comment_list", call -> {
            call.session();
            String actId = call.str("act_id"), darenId = call.str("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("comments", c -> (actId.isEmpty() || c.get("act_id").getAsString().equals(actId))
                    && (darenId.isEmpty() || c.get("daren_id").getAsString().equals(darenId)))) {
                JsonObject row = Store.pick(c, "content", "picpath", "pubtime");
                JsonObject author = store.first("users", "id", c.get("user_id").getAsString());
                row.addProperty("user_id", author.get("id").getAsInt());
                row.add("username", author.get("username"));
                row.add("user_pic", author.get("user_pic"));
                rows.add(0, row);
            }
            double stars = 0;
            int rated = 0;
            for (JsonObject act : store.where("activities", a -> actId.isEmpty() ? a.get("user_id").getAsString().equals(darenId)
                    : a.get("id").getAsString().equals(actId))) {
                stars += act.get("act_starnum").getAsDouble();
                rated++;
            }
            JsonObject page = Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
            JsonObject answer = page.getAsJsonObject("pager");
            answer.add("list", page.get("list"));
            answer.addProperty("comment_num", rows.size());
            answer.addProperty("per_starnum", rated == 0 ? 0 : stars / rated);
            answer.addProperty("per_number", rated == 0 ? 0 : stars / rated);
            return answer;
        });
        // A comment of the session's user, with pictures as a JSON list of Base64 images.
        server.on("Activity/Activity", "comment", call -> {
            JsonObject commenter = call.sessionUser();
            if (commenter == null) {
                throw new StandInServer.Fail("请先登录");
            }
            String userId = commenter.get("id").getAsString();
            if (call.str("content").trim().isEmpty()) {
                throw new StandInServer.Fail("评论内容不能为空");
            }
            JsonObject act = store.first("activities", "id", call.str("act_id"));
            if (act == null && call.str("daren_id").isEmpty()) {
                throw new StandInServer.Fail("活动不存在");
            }
            List<byte[]> pictures = new ArrayList<>();
            if (!call.str("picpath").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(call.str("picpath")).getAsJsonArray()) {
                    try {
                        pictures.add(Base64.getDecoder().decode(e.getAsString()));
                    } catch (IllegalArgumentException bad) {
                        throw new StandInServer.Fail("图片格式错误");
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("act_id", act == null ? "" : act.get("id").getAsString());
            row.addProperty("daren_id", act == null ? call.str("daren_id") : act.get("user_id").getAsString());
            row.addProperty("user_id", userId);
            row.addProperty("content", call.str("content").trim());
            row.addProperty("pubtime", now());
            synchronized (store) {
                store.insert("comments", row);
                JsonArray urls = new JsonArray();
                for (int i = 1; i <= pictures.size(); i++) {
                    urls.add(server.url() + "/Public/comment/" + row.get("id").getAsString() + "-" + i + ".png");
                }
                row.add("picpath", urls);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("is_success", true);
            return answer;
        });
    }

    /** Searches the online activities with every filter the app may send, sorts and pages them. */
    private JsonElement search(StandInServer.Call call) throws StandInServer.Fail {
        call.session();
        JsonObject viewer = viewer(call);
        String city = call.str("city"), keywords = call.str("keywords").trim();
        String type = call.str("type_id"), sub = call.str("sub_id"), area = call.str("area_id"), district = call.str("district_id");
        String start = call.str("start_time"), end = call.str("end_time");
        int people = call.integer("people_num", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject act : store.where("activities", HomeActions::online)) {
            JsonObject more = more(act);
            JsonObject d = store.first("districts", "id", more.has("district_id") ? more.get("district_id").getAsString() : "");
            String text = act.get("title").getAsString() + " " + act.get("destination").getAsString() + " " + (d == null ? "" : d.get("name").getAsString());
            if ((city.isEmpty() || act.get("city").getAsString().equals(city))
                    && (keywords.isEmpty() || text.contains(keywords))
                    && (type.isEmpty() || act.get("theme_type").getAsString().equals(type))
                    && (sub.isEmpty() || sub.equals("0") || sub.equals(str(more, "sub_type")))
                    && (district.isEmpty() || district.equals(str(more, "district_id")))
                    && (area.isEmpty() || (d != null && d.get("area_id").getAsString().equals(area)))
                    && (start.isEmpty() || (act.get("start_time").getAsString().compareTo(end) <= 0 && act.get("end_time").getAsString().compareTo(start) >= 0))
                    && (people == 0 || !more.has("max_per") || more.get("max_per").getAsInt() >= people)) {
                found.add(act);
            }
        }
        double x = parse(call.str("x")), y = parse(call.str("y"));
        switch (call.integer("order_type", 1)) {
            case 2: // sales
                found.sort(Comparator.comparingInt(a -> -sold(a)));
                break;
            case 3: // rating
                found.sort(Comparator.comparingDouble(a -> -a.get("act_starnum").getAsDouble()));
                break;
            case 4: // distance from (x, y): the app sends its latitude as x and longitude as y
                found.sort(Comparator.comparingDouble(a -> Math.hypot(a.get("x").getAsDouble() - x, a.get("y").getAsDouble() - y)));
                break;
            case 5:
                found.sort(Comparator.comparingDouble(a -> -a.get("capita_money").getAsDouble()));
                break;
            case 6:
                found.sort(Comparator.comparingDouble(a -> a.get("capita_money").getAsDouble()));
                break;
            case 7: // newest published first
                found.sort(Comparator.comparingInt(a -> -a.get("id").getAsInt()));
                break;
            default: // recommended first
                found.sort(Comparator.comparingInt(a -> -a.get("recommend").getAsInt()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject act : found) {
            rows.add(listRow(act, viewer));
        }
        Map<String, JsonElement> extra = new HashMap<>();
        if (rows.isEmpty()) {
            // Nothing found: the themes and some activities to go on with.
            JsonArray types = new JsonArray(), related = new JsonArray();
            for (JsonObject theme : store.all("theme_types")) {
                JsonObject t = new JsonObject();
                t.addProperty("act_id", theme.get("id").getAsInt());
                t.add("actname", theme.get("name"));
                t.add("smallpic", theme.get("image"));
                types.add(t);
            }
            store.where("activities", a -> HomeActions.online(a) && a.get("recommend").getAsInt() == 1).forEach(a -> related.add(similar(a)));
            extra.put("type", types);
            extra.put("act", related);
        }
        return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), extra);
    }

    /** The activity as the detail screen reads it (ActivitiesDetails). */
    private JsonObject details(JsonObject act, JsonObject viewer) {
        JsonObject out = act.deepCopy();
        JsonObject more = more(act);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            if (!out.has(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        out.remove("act_id");
        JsonObject expert = store.first("users", "id", act.get("user_id").getAsString());
        out.add("username", expert.get("username"));
        out.add("user_pic", expert.get("user_pic"));
        out.addProperty("is_collect", viewer != null && store.first("collections", "key",
                viewer.get("id").getAsString() + ":" + act.get("id").getAsString()) != null);
        out.addProperty("comment_num", store.where("comments", c -> c.get("act_id").getAsString().equals(act.get("id").getAsString())).size());
        out.addProperty("per_number", act.get("act_starnum").getAsDouble());
        out.addProperty("success_num", sold(act));
        JsonObject theme = store.first("theme_types", "id", act.get("theme_type").getAsString());
        JsonObject sub = store.first("sub_themes", "id", str(more, "sub_type"));
        out.add("actname1", theme.get("name"));
        out.addProperty("actname2", sub == null ? "" : sub.get("name").getAsString());
        JsonArray like = new JsonArray();
        for (JsonObject a : store.where("activities", a -> HomeActions.online(a) && a != act
                && a.get("theme_type").getAsString().equals(act.get("theme_type").getAsString()))) {
            like.add(similar(a));
        }
        out.add("like_activity", like);
        return out;
    }

    /** An activity as the lists show it (ActivitiesData): the feed's row with its expert and place. */
    private JsonObject listRow(JsonObject act, JsonObject viewer) {
        JsonObject row = HomeActions.feedRow(store, act, viewer);
        row.add("user_id", act.get("user_id"));
        row.add("x", act.get("x"));
        row.add("y", act.get("y"));
        return row;
    }

    /** An activity as a suggestion (SimilarTrivia): one picture. */
    private static JsonObject similar(JsonObject act) {
        JsonObject row = Store.pick(act, "title", "destination", "start_time", "end_time");
        row.addProperty("id", act.get("id").getAsInt());
        row.addProperty("capita_money", act.get("capita_money").getAsString());
        JsonArray pics = act.getAsJsonArray("picpath");
        row.addProperty("picpath", pics.size() > 0 ? pics.get(0).getAsString() : "");
        return row;
    }

    private JsonObject more(JsonObject act) {
        JsonObject more = store.first("activity_details", "act_id", act.get("id").getAsString());
        return more == null ? new JsonObject() : more;
    }

    /** Orders of the activity that were confirmed (state 4 and on). */
    private int sold(JsonObject act) {
        return store.where("orders", o -> o.has("act_id") && o.get("act_id").getAsString().equals(act.get("id").getAsString())
                && o.has("state") && o.get("state").getAsInt() >= 4).size();
    }

    private List<JsonObject> areas(String city) {
        return store.where("areas", a -> city.isEmpty() || a.get("city").getAsString().equals(city));
    }

    /** The logged-in user named by the payload's token, or null for a guest. */
    private JsonObject viewer(StandInServer.Call call) throws StandInServer.Fail {
        return call.str("token").isEmpty() || store.first("users", "token", call.str("token")) == null ? null : call.user();
    }

    private static JsonObject city(JsonObject c, String first) {
        JsonObject row = new JsonObject();
        row.addProperty("id", c.get("id").getAsInt());
        row.add("name", c.get("name"));
        row.addProperty("first", first);
        return row;
    }

    private static JsonObject group(JsonArray cities) {
        JsonObject g = new JsonObject();
        g.add("city_list", cities);
        return g;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

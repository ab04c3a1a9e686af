// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Settings and the rest: the QQ (1), WeChat (2) and Weibo (3) accounts bound to a user ("binds":
 * user_id, login_type, openid, name, as third-party sign-in keeps them), feedback ("feedbacks":
 * user_id, content, time) and logging out. The bind and feedback calls carry no login token: they
 * are the session's user's.
 */
class SettingsActions {

    SettingsActions(StandInServer server) {
        Store store = server.store;
        String b = "User/Bind";
        server.on(b, "get_bind_list", call -> {
            String id = sessionUser(call).get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject bind : store.where("binds", r -> r.get("user_id").getAsString().equals(id))) {
                JsonObject row = new JsonObject();
                row.addProperty("type", bind.get("login_type").getAsInt());
                row.add("openid", bind.get("openid"));
                row.addProperty("name", bind.has("name") ? bind.get("name").getAsString() : "");
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("bind_list", list);
            return answer;
        });
        // 0 free to bind, 1 bound to this user already, 2 bound to another user, 3 the open id
        // signed up an account of its own.
        server.on(b, "validate_bind", call -> {
            String id = sessionUser(call).get("id").getAsString();
            JsonObject bind = bindOf(store, call.str("type"), call.str("openid"));
            int status = 0;
            if (bind != null) {
                JsonObject owner = store.first("users", "id", bind.get("user_id").getAsString());
                status = bind.get("user_id").getAsString().equals(id) ? 1
                        : owner != null && text(owner, "login_type").equals(call.str("type")) ? 3 : 2;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status);
            return answer;
        });
        server.on(b, "bind", call -> {
            JsonObject user = sessionUser(call);
            String type = call.str("type");
            if (!type.matches("[123]") || call.str("openid").isEmpty()) {
                throw new StandInServer.Fail("绑定失败");
            }
            synchronized (store) {
                if (bindOf(store, type, call.str("openid")) != null) {
                    throw new StandInServer.Fail("该账号已绑定过SOBIG账号");
                }
                if (!binds(store, user, type).isEmpty()) {
                    throw new StandInServer.Fail("您已绑定过该平台的账号");
                }
                JsonObject bind = new JsonObject();
                bind.add("user_id", user.get("id"));
                bind.addProperty("login_type", type);
                bind.addProperty("openid", call.str("openid"));
                bind.addProperty("name", call.str("username"));
                store.insert("binds", bind);
            }
            call.tell("绑定成功");
            return null;
        });
        // A user without a mobile number and password keeps the last bound account: it is the
        // only way left to log in.
        server.on(b, "unbind", call -> {
            JsonObject user = sessionUser(call);
            synchronized (store) {
                JsonObject bind = bindOf(store, call.str("type"), call.str("openid"));
                if (bind == null || !bind.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                    throw new StandInServer.Fail("未绑定该账号");
                }
                if ((text(user, "mobile").isEmpty() || text(user, "password").isEmpty())
                        && binds(store, user, null).size() == 1) {
                    throw new StandInServer.Fail("这是您唯一的登录方式，请先绑定手机号");
                }
                store.delete("binds", bind);
            }
            call.tell("解绑成功");
            return null;
        });
        server.on("System/Feedback", "add_feedback", call -> {
            call.session();
            if (call.str("content").trim().isEmpty()) {
                throw new StandInServer.Fail("反馈内容不能为空");
            }
            JsonObject user = call.sessionUser();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", user == null ? "" : user.get("id").getAsString());
            feedback.addProperty("content", call.str("content"));
            feedback.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.insert("feedbacks", feedback);
            call.tell("感谢您的反馈");
            return null;
        });
        // The user's login token is dropped, and the session is nobody's any more.
        server.on("Login/Login", "logout", call -> {
            call.session().userId = null;
            synchronized (store) {
                JsonObject user = store.first("users", "id", call.str("user_id"));
                if (user != null) {
                    user.addProperty("token", "");
                }
            }
            return null;
        });
    }

    /** The user the session was logged in for, or "请先登录". */
    static JsonObject sessionUser(StandInServer.Call call) throws StandInServer.Fail {
        JsonObject user = call.sessionUser();
        if (user == null) {
            throw new StandInServer.Fail("请先登录");
        }
        return user;
    }

    private static JsonObject bindOf(Store store, String type, String openid) {
        List<JsonObject> rows = store.where("binds", r -> r.get("login_type").getAsString().equals(type)
                && r.get("openid").getAsString().equals(openid));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user's binds, of one type or (null) of every type. */
    private static List<JsonObject> binds(Store store, JsonObject user, String type) {
        String id = user.get("id").getAsString();
        return store.where("binds", r -> r.get("user_id").getAsString().equals(id)
                && (type == null || r.get("login_type").getAsString().equals(type)));
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}

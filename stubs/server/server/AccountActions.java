// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.easemob.chat.EMContactManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Accounts: register, log in, passwords, mobile number, profile. A captcha per mobile
 * ("captchas": mobile, captcha), third-party accounts ("binds": user_id, login_type, openid) and
 * friendships ("friends": user_id, friend_id, one row each way).
 */
class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private final StandInServer server;
    private final Store store;

    AccountActions(StandInServer server) {
        this.server = server;
        this.store = server.store;
        String c = "Login/Login";
        server.on(c, "is_reg", call -> {
            call.session();
            JsonObject answer = new JsonObject();
            answer.addProperty("is_reg", store.first("users", "mobile", call.str("mobile")) != null);
            return answer;
        });
        // A fresh six-digit captcha for the mobile, kept until it is used. It goes out by SMS, not
        // in the answer: the tests read it from the store, as the phone would show it.
        server.on(c, "get_captcha", call -> {
            call.session();
            String mobile = mobile(call.str("mobile"));
            int captcha = 100000 + RANDOM.nextInt(900000);
            synchronized (store) {
                JsonObject row = store.first("captchas", "mobile", mobile);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("mobile", mobile);
                    row.addProperty("captcha", String.valueOf(captcha));
                    store.insert("captchas", row);
                } else {
                    row.addProperty("captcha", String.valueOf(captcha));
                }
            }
            return new JsonObject();
        });
        server.on(c, "register", call -> {
            call.session();
            String mobile = mobile(call.str("mobile"));
            if (call.str("username").trim().isEmpty() || call.str("password").isEmpty()) {
                throw new StandInServer.Fail("请填写昵称和密码");
            }
            JsonObject user = new JsonObject();
            synchronized (store) {
                useCaptcha(mobile, call.str("captcha"));
                if (store.first("users", "mobile", mobile) != null) {
                    throw new StandInServer.Fail("手机号已经被注册");
                }
                user.addProperty("mobile", mobile);
                user.addProperty("password", call.str("password"));
                user.addProperty("username", call.str("username").trim());
                user.addProperty("sex", call.integer("sex", 0));
                user.addProperty("area", call.str("address"));
                user.addProperty("is_expert", 0);
                user.addProperty("regtime", LocalDate.now().toString());
                user.addProperty("invite_user_id", call.str("user_id"));
                store.insert("users", user);
                user.addProperty("hx_username", "sobig_" + user.get("id").getAsString());
                user.addProperty("hx_password", call.str("password"));
                user.addProperty("user_pic", picture(call, "user_pic", "avatar", user));
            }
            call.tell("注册成功");
            return login(call, user);
        });
        server.on(c, "login", call -> {
            call.session();
            JsonObject user = store.first("users", "mobile", call.str("mobile"));
            if (user == null) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            if (!user.has("password") || !user.get("password").getAsString().equals(call.str("password"))) {
                throw new StandInServer.Fail("密码错误");
            }
            return login(call, user);
        });
        // A QQ (1), WeChat (2) or Weibo (3) account: its user, made at its first sign-in.
        server.on(c, "login_by_quick", call -> {
            call.session();
            String type = call.str("login_type");
            String openid = call.str("openid");
            if (openid.isEmpty() || !type.matches("[123]")) {
                throw new StandInServer.Fail("第三方登录失败");
            }
            JsonObject user;
            synchronized (store) {
                List<JsonObject> binds = store.where("binds", b -> b.get("login_type").getAsString().equals(type)
                        && b.get("openid").getAsString().equals(openid));
                if (binds.isEmpty()) {
                    user = new JsonObject();
                    user.addProperty("username", call.str("username"));
                    user.addProperty("user_pic", call.str("user_pic"));
                    user.addProperty("sex", call.integer("sex", 0));
                    user.addProperty("is_expert", 0);
                    user.addProperty("login_type", Integer.parseInt(type));
                    user.addProperty("regtime", LocalDate.now().toString());
                    store.insert("users", user);
                    user.addProperty("hx_username", "sobig_" + user.get("id").getAsString());
                    user.addProperty("hx_password", UUID.randomUUID().toString());
                    JsonObject bind = new JsonObject();
                    bind.add("user_id", user.get("id"));
                    bind.addProperty("login_type", type);
                    bind.addProperty("openid", openid);
                    store.insert("binds", bind);
                } else {
                    user = store.first("users", "id", binds.get(0).get("user_id").getAsString());
                }
            }
            return login(call, user);
        });
        server.on(c, "forget_password", call -> {
            call.session();
            String mobile = mobile(call.str("mobile"));
            synchronized (store) {
                JsonObject user = store.first("users", "mobile", mobile);
                if (user == null) {
                    throw new StandInServer.Fail("该手机号未注册");
                }
                useCaptcha(mobile, call.str("captcha"));
                user.addProperty("password", call.str("new_password"));
            }
            call.tell("密码重置成功");
            return null;
        });
        // Changes the password of the logged-in user; the user logs in again with the new one.
        server.on(c, "reset_password", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                if (!user.get("password").getAsString().equals(call.str("password"))) {
                    throw new StandInServer.Fail("原密码错误");
                }
                user.addProperty("password", call.str("new_password"));
                user.addProperty("token", "");
            }
            call.tell("密码修改成功");
            return null;
        });
        // Ends a friendship, its rows and the IM contacts (which the app has deleted first).
        server.on(c, "del_hx_friend", call -> {
            call.session();
            JsonObject me = store.first("users", "hx_username", call.str("my_username"));
            JsonObject friend = store.first("users", "hx_username", call.str("friend_username"));
            if (me == null || friend == null) {
                throw new StandInServer.Fail("对方不是你的好友");
            }
            unfriend(id(me), id(friend));
            if (EMContactManager.contactsOf(call.str("my_username")).contains(call.str("friend_username"))) {
                EMContactManager.deleteContactAs(call.str("my_username"), call.str("friend_username"));
            }
            call.tell("删除好友成功");
            return null;
        });

        // A user's page: the profile, whether the viewer (by token, if any) is a friend.
        server.on("Center/Center", "get_userinfo", call -> {
            call.session();
            JsonObject user = store.first("users", "id", call.str("user_id"));
            if (user == null) {
                throw new StandInServer.Fail("用户不存在");
            }
            JsonObject viewer = call.str("token").isEmpty() ? null : store.first("users", "token", call.str("token"));
            JsonObject answer = profile(user);
            answer.addProperty("is_friend", viewer != null && ChatActions.friendIds(store, viewer).contains(id(user)));
            return answer;
        });
        server.on("Center/Center", "edit_userinfo", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                copy(call, user, "username", "area", "description", "loves", "signature");
                if (!call.str("sex").isEmpty()) {
                    user.addProperty("sex", call.integer("sex", 0));
                }
                if (!call.str("birthday").isEmpty()) {
                    user.addProperty("birthday", LocalDate.parse(call.str("birthday").replaceAll("-(\\d)(?=-|$)", "-0$1")).toString());
                }
                pictures(call, user);
            }
            return profile(user);
        });
        // A company expert's (is_expert 2) profile.
        server.on("Center/Center", "edit_companyinfo", call -> {
            JsonObject user = call.user();
            if (user.get("is_expert").getAsInt() != 2) {
                throw new StandInServer.Fail("只有企业达人可以编辑企业资料");
            }
            synchronized (store) {
                copy(call, user, "username", "description", "area", "business", "position", "mobile", "company_desc");
                pictures(call, user);
            }
            return profile(user);
        });
        // One of the user's three album pictures (pic_order 1 to 3; none given: the next free one).
        server.on("User/ExpertInfo", "set_user_pics", call -> {
            JsonObject user = call.user();
            String url;
            synchronized (store) {
                if (!user.has("user_pics")) {
                    user.add("user_pics", new JsonArray());
                }
                JsonArray pics = user.getAsJsonArray("user_pics");
                int order = call.integer("pic_order", pics.size() + 1);
                if (order < 1 || order > Math.min(3, pics.size() + 1)) {
                    throw new StandInServer.Fail("图片位置不正确");
                }
                url = server.url() + picture(call, "user_pics", "userpics", user);
                if (order > pics.size()) {
                    pics.add(url);
                } else {
                    pics.set(order - 1, new JsonPrimitive(url));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("user_pics", url);
            return answer;
        });
        server.on("System/System", "change_mobile", call -> {
            JsonObject user = call.user();
            String mobile = mobile(call.str("new_mobile"));
            synchronized (store) {
                useCaptcha(mobile, call.str("captcha"));
                if (store.first("users", "mobile", mobile) != null) {
                    throw new StandInServer.Fail("手机号已经被注册");
                }
                user.addProperty("mobile", mobile);
            }
            call.tell("手机号修改成功");
            return null;
        });
        // The online activities a user published, for their page.
        server.on("My/My", "get_pub_list", call -> {
            call.session();
            JsonObject viewer = store.first("users", "token", call.str("token"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject act : store.where("activities", a -> HomeActions.online(a)
                    && a.get("user_id").getAsString().equals(call.str("user_id")))) {
                rows.add(HomeActions.feedRow(store, act, viewer));
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String mobile(String mobile) throws StandInServer.Fail {
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail("手机号格式不正确");
        }
        return mobile;
    }

    /** Checks the captcha last sent to mobile and uses it up. */
    private void useCaptcha(String mobile, String captcha) throws StandInServer.Fail {
        JsonObject row = store.first("captchas", "mobile", mobile);
        if (row == null || !row.get("captcha").getAsString().equals(captcha)) {
            throw new StandInServer.Fail("验证码错误");
        }
        store.delete("captchas", row);
    }

    /** A fresh token for the user; the answer is the user as the app keeps it. */
    private JsonObject login(StandInServer.Call call, JsonObject user) throws StandInServer.Fail {
        call.session().userId = user.get("id").getAsString();
        synchronized (store) {
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            answer.remove("pay_password");
            return answer;
        }
    }

    /** What anyone may see of a user: no passwords, token or IM password; age and sign from the birthday. */
    private JsonObject profile(JsonObject user) {
        JsonObject answer;
        synchronized (store) {
            answer = user.deepCopy();
        }
        for (String secret : new String[]{"password", "pay_password", "token", "hx_password"}) {
            answer.remove(secret);
        }
        if (answer.has("birthday")) {
            LocalDate birthday = LocalDate.parse(answer.get("birthday").getAsString());
            int month = birthday.getMonthValue();
            answer.addProperty("age", String.valueOf(birthday.until(LocalDate.now()).getYears()));
            answer.addProperty("horoscope", SIGNS[birthday.getDayOfMonth() < SIGN_STARTS[month - 1] ? month - 1 : month]);
        }
        return answer;
    }

    private static void copy(StandInServer.Call call, JsonObject user, String... fields) {
        for (String field : fields) {
            if (!call.str(field).isEmpty()) {
                user.addProperty(field, call.str(field).trim());
            }
        }
    }

    private void pictures(StandInServer.Call call, JsonObject user) {
        if (call.files.containsKey("user_pic")) {
            user.addProperty("user_pic", picture(call, "user_pic", "avatar", user));
        }
        if (call.files.containsKey("background")) {
            user.addProperty("background", picture(call, "background", "background", user));
        }
    }

    /** Where an uploaded picture is kept (pictures are served as placeholders), or "" for none. */
    private static String picture(StandInServer.Call call, String file, String folder, JsonObject user) {
        byte[] data = call.files.get(file);
        if (data == null || data.length == 0) {
            return "";
        }
        return "/Public/" + folder + "/" + id(user) + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
    }

    private void unfriend(String a, String b) {
        for (JsonObject f : store.where("friends", f -> f.get("user_id").getAsString().equals(a) && f.get("friend_id").getAsString().equals(b)
                || f.get("user_id").getAsString().equals(b) && f.get("friend_id").getAsString().equals(a))) {
            store.delete("friends", f);
        }
    }
}

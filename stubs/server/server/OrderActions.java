// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking and paying for activities, and the orders that follow: accept, cancel, consume, comment,
 * refund. An order's "state" is what the user's screens read (bean/Order, OrderDetail): 1 waiting
 * for the expert, 2 waiting for payment, 3 paid and waiting for the user to confirm consumption,
 * 4 waiting for a comment, 5 commented, 6 cancelled, 7 refused, 8 overdue, 9 refunded; a paid
 * order's "quit_status" tells its refund: 1 none, 2 asked for, 3 refused, 4 complained of,
 * 5 complaint failed. The expert's screens count the same states with a 4 of their own, a refund
 * waiting on him (see {@link #status}). A refund ("refunds", one per order) is direct (type 1,
 * before the day, at once) or declared (type 2, the expert agrees or refuses; status 1 asked,
 * 2 agreed, 3 refused, 4 complained of). Balances are the users' "total_money": paying from it
 * moves the money to the expert, a refund moves it back. Pay passwords are kept as the MD5 of what
 * the app sends, as the app keeps them on the device; three wrong in a row lock them for 3 hours.
 */
class OrderActions {

    OrderActions(StandInServer server) {
        Store store = server.store;
        String order = "Activity/Order", olist = "Activity/Olist", refund = "Activity/Refund";

        // The contact of the user's last order, to fill in the next booking (none: empty result).
        server.on(order, "get_order_info", call -> {
            JsonObject user = call.user();
            List<JsonObject> orders = store.where("orders", o -> is(o, "user_id", user));
            return orders.isEmpty() ? null : Store.pick(orders.get(orders.size() - 1), "realname", "phone");
        });
        server.on(order, "submit_order", call -> {
            JsonObject user = call.user();
            JsonObject act = store.first("activities", "id", call.str("act_id"));
            if (act == null || !HomeActions.online(act)) {
                throw new StandInServer.Fail("活动已下线");
            }
            int people = call.integer("people_num", 0);
            String day = call.str("order_time");
            if (people < 1) {
                throw new StandInServer.Fail("请选择/输入人数限制");
            }
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(today()) < 0
                    || day.compareTo(act.get("start_time").getAsString()) < 0 || day.compareTo(act.get("end_time").getAsString()) > 0) {
                throw new StandInServer.Fail("该日期不可预订");
            }
            JsonObject o = new JsonObject();
            synchronized (store) {
                // A published activity keeps max_per on its row, a seeded one in its details with each day's places left.
                JsonObject places = act.has("max_per") ? act : store.first("activity_details", "act_id", act.get("id").getAsString());
                JsonArray left = places != null && places.has("last_people") ? places.getAsJsonArray("last_people") : null;
                int i = left == null ? -1 : places.getAsJsonArray("reserve_time").asList().indexOf(new JsonPrimitive(day));
                if (places != null && places.has("max_per")) {
                    int taken = 0;
                    for (JsonObject b : store.where("orders", b -> b.get("act_id").equals(act.get("id"))
                            && b.get("order_time").getAsString().equals(day) && state(b) <= 4)) {
                        taken += b.get("people_num").getAsInt();
                    }
                    if (taken + people > places.get("max_per").getAsInt() || (i >= 0 && people > left.get(i).getAsInt())) {
                        throw new StandInServer.Fail("剩余名额不足");
                    }
                }
                if (i >= 0) {
                    left.set(i, new JsonPrimitive(left.get(i).getAsInt() - people));
                }
                o.add("user_id", user.get("id"));
                o.add("expert_id", act.get("user_id"));
                o.add("act_id", act.get("id"));
                o.add("title", act.get("title"));
                o.add("destination", act.get("destination"));
                o.add("picpath", act.getAsJsonArray("picpath").get(0));
                o.addProperty("realname", call.str("realname"));
                o.addProperty("phone", call.str("phone"));
                o.addProperty("people_num", people);
                o.addProperty("order_time", day);
                o.add("capita_money", act.get("capita_money"));
                o.addProperty("total", round(act.get("capita_money").getAsDouble() * people));
                o.addProperty("state", 2);
                o.addProperty("quit_status", 0);
                o.addProperty("create_time", now());
                o.addProperty("update_time", now());
                store.insert("orders", o);
                o.addProperty("order_number", today().replace("-", "") + String.format("%06d", o.get("id").getAsInt()));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("order_id", o.get("id").getAsInt());
            return answer;
        });

        // Paying: the order's summary with the balance and the best coupon, then the payment.
        server.on(order, "get_pay_info", call -> {
            JsonObject user = call.user();
            JsonObject o = payable(mine(store, call, "user_id"));
            JsonObject info = Store.pick(o, "total", "title", "picpath");
            info.addProperty("total_money", number(user, "total_money"));
            info.addProperty("total_credit", WalletActions.credit(store, user.get("id").getAsString()));
            JsonObject best = null;
            for (JsonObject c : store.where("coupons", c -> is(c, "user_id", user) && usable(c) && fits(c, o))) {
                best = best == null || number(c, "coupon") > number(best, "coupon") ? c : best;
            }
            if (best != null) {
                info.add("coupon_money", best.get("coupon"));
                info.addProperty("coupon_id", best.get("id").getAsInt());
            }
            return info;
        });
        // pay_type 1 Alipay, 2 WeChat, 3 bank card, 4 balance. The balance pays at once when it
        // covers the rest after the coupon; otherwise the channel gets what is left. A channel
        // answers its client's parameters and the order stays unpaid until the channel tells the
        // backend it was paid, which its stand-in never does.
        server.on("Activity/pay", "pay", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject o = payable(mine(store, call, "user_id"));
                JsonObject coupon = null;
                if (call.integer("coupon_id", 0) > 0) {
                    coupon = store.first("coupons", "id", call.str("coupon_id"));
                    if (coupon == null || !is(coupon, "user_id", user) || !usable(coupon) || !fits(coupon, o)) {
                        throw new StandInServer.Fail("优惠券不可用");
                    }
                }
                double due = round(number(o, "total") - (coupon == null ? 0 : number(coupon, "coupon")));
                int payType = call.integer("pay_type", 0);
                if (call.integer("is_account", 0) == 1) {
                    WalletActions.checkPayPassword(user, call.str("pay_pass"));
                    if (number(user, "total_money") >= due) {
                        move(store, user, o.get("expert_id").getAsString(), due, o, 1, 5);
                        if (coupon != null) {
                            coupon.addProperty("state", 1);
                            o.addProperty("coupon_id", coupon.get("id").getAsInt());
                            o.add("coupon_money", coupon.get("coupon"));
                        }
                        o.addProperty("pay_money", due);
                        o.addProperty("pay_type", 4);
                        o.addProperty("pay_time", now());
                        set(o, 3);
                        o.addProperty("quit_status", 1);
                        return new JsonPrimitive(true);
                    }
                    if (payType == 4) {
                        throw new StandInServer.Fail("账户余额不足");
                    }
                    due = round(due - number(user, "total_money"));
                }
                return channel(o, payType, due);
            }
        });

        // The lists name their owner by user_id (the app sends no login token with them); type is
        // the state on the side's own count, 5 every order. Newest first.
        StandInServer.Action list = call -> {
            call.session();
            boolean daren = "daren_order_list".equals(call.fields.get("a"));
            int type = call.integer("type", 5);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("orders", o -> o.get(daren ? "expert_id" : "user_id").getAsString()
                    .equals(call.str("user_id")) && (type == 5 || status(o, daren) == type))) {
                JsonObject row = Store.pick(o, "id", "user_id", "title", "picpath", "people_num", "capita_money", "total");
                JsonObject expert = store.first("users", "id", o.get("expert_id").getAsString());
                row.add("daren_id", o.get("expert_id"));
                row.add("username", expert.get("username"));
                row.add("user_pic", expert.get("user_pic"));
                row.addProperty("status", status(o, daren));
                row.add("status_detail", o.get("quit_status"));
                row.addProperty("real_pay", number(o, "pay_money"));
                rows.add(0, row);
            }
            return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        };
        server.on(olist, "my_order_list", list);
        server.on(olist, "daren_order_list", list);
        server.on(olist, "my_order_detail", call -> detail(store, mine(store, call, "user_id"), false));
        server.on(olist, "daren_order_detail", call -> detail(store, mine(store, call, "expert_id"), true));

        // What each side may do, from the states its screens offer it in.
        server.on(order, "quit_order", call -> change(store, call, "user_id", "已取消预定", 6, 1, 2));
        server.on(order, "sure_order", call -> change(store, call, "expert_id", "接单成功", 2, 1));
        server.on(order, "cancel_order", call -> change(store, call, "expert_id", "已拒单", 7, 1));
        server.on(order, "sure_pay", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject o = mine(store, call, "user_id");
                if (state(o) != 3 || quit(o) == 2 || quit(o) == 4) {
                    throw new StandInServer.Fail("订单当前不能确认消费");
                }
                WalletActions.checkPayPassword(user, call.str("pay_pass"));
                o.addProperty("sure_pay_time", now());
                set(o, 4);
                // The expert's bill of the consumed order.
                JsonObject bill = Store.pick(o, "title", "capita_money", "people_num", "total", "sure_pay_time");
                bill.add("user_id", o.get("expert_id"));
                store.insert("bills", bill);
            }
            call.tell("已确认消费");
            return null;
        });
        server.on(order, "del_order", call -> {
            synchronized (store) {
                JsonObject o = mine(store, call, "user_id");
                if (state(o) < 4) {
                    throw new StandInServer.Fail("订单当前不能删除");
                }
                store.delete("orders", o);
                JsonObject r = store.first("refunds", "order_id", o.get("id").getAsString());
                if (r != null) {
                    store.delete("refunds", r);
                }
            }
            call.tell("订单已删除");
            return null;
        });
        // The comment names only its order (the app sends no login token with it); pictures come
        // as a JSON array of base64 images and are kept as pictures of this server.
        server.on(order, "comment", call -> {
            call.session();
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonObject o = store.first("orders", "id", call.str("order_id"));
                if (o == null || state(o) != 4) {
                    throw new StandInServer.Fail("订单当前不能评价");
                }
                if (call.str("content").isEmpty()) {
                    throw new StandInServer.Fail("请输入评价内容！");
                }
                JsonObject comment = new JsonObject();
                comment.add("act_id", o.get("act_id"));
                comment.add("order_id", o.get("id"));
                comment.add("user_id", o.get("user_id"));
                comment.add("daren_id", o.get("expert_id"));
                comment.addProperty("content", call.str("content"));
                comment.addProperty("act_starnum", Float.parseFloat(call.str("act_starnum")));
                comment.addProperty("daren_starnum", Float.parseFloat(call.str("daren_starnum")));
                comment.addProperty("pubtime", now());
                store.insert("comments", comment);
                comment.add("picpath", pictures(call.str("picpath"), "/Public/comment/" + comment.get("id").getAsString()));
                set(o, 5);
                // Each comment earns 5 credits, a line of the user's credits (credit_source 3: 评价).
                JsonObject credit = new JsonObject();
                credit.add("user_id", o.get("user_id"));
                credit.addProperty("credit", 5);
                credit.addProperty("credit_type", 1);
                credit.addProperty("credit_source", 3);
                credit.add("credit_remark", o.get("title"));
                credit.addProperty("pubtime", now());
                store.insert("credits", credit);
                answer.addProperty("credit", 5);
            }
            return answer;
        });

        // Refunds, of what the user paid, to the balance whichever route is chosen: the original
        // way of a balance payment is the balance (refund_route 1 account, 2 back).
        server.on(refund, "get_refund_money", call -> {
            JsonObject o = mine(store, call, "user_id");
            if (state(o) != 3) {
                throw new StandInServer.Fail("订单当前不能退款");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("refund_money", number(o, "pay_money"));
            return answer;
        });
        // Directly, before the day (again after a failed complaint): done at once.
        server.on(refund, "refund_person", call -> {
            synchronized (store) {
                JsonObject o = mine(store, call, "user_id");
                if (state(o) != 3 || (quit(o) != 1 && quit(o) != 5) || o.get("order_time").getAsString().compareTo(today()) <= 0) {
                    throw new StandInServer.Fail("订单当前不能直接退款");
                }
                JsonObject old = store.first("refunds", "order_id", o.get("id").getAsString());
                if (old != null) {
                    store.delete("refunds", old);
                }
                JsonObject r = newRefund(store, o, 1, call);
                r.addProperty("status", 2);
                r.addProperty("refund_time", now());
                refundDone(store, o, r);
            }
            call.tell("退款成功");
            return null;
        });
        // Declared to the expert with a reason and pictures: he agrees or refuses.
        server.on(refund, "refund_other", call -> {
            synchronized (store) {
                JsonObject o = mine(store, call, "user_id");
                if (state(o) != 3 || quit(o) != 1) {
                    throw new StandInServer.Fail("订单当前不能申请退款");
                }
                if (call.str("reason").isEmpty()) {
                    throw new StandInServer.Fail("请填写补充说明");
                }
                JsonObject r = newRefund(store, o, 2, call);
                r.addProperty("status", 1);
                r.addProperty("refund_reason", call.str("reason"));
                r.add("refund_pics", pictures(call.str("pics"), "/Public/refund/" + r.get("id").getAsString()));
                r.addProperty("auto_refund_time", LocalDate.now().plusDays(3).toString());
                o.addProperty("quit_status", 2);
                o.addProperty("update_time", now());
            }
            call.tell("退款申请已提交");
            return null;
        });
        server.on(refund, "view_user_refund", call -> refundOf(store, mine(store, call, "user_id")));
        server.on(refund, "view_daren_refund", call -> refundOf(store, mine(store, call, "expert_id")));
        server.on(refund, "agree_refund", call -> {
            JsonObject expert = call.user();
            synchronized (store) {
                JsonObject o = mine(store, call, "expert_id");
                JsonObject r = asked(store, o, 1);
                WalletActions.checkPayPassword(expert, call.str("pay_pass"));
                r.addProperty("status", 2);
                r.addProperty("agree_time", now());
                refundDone(store, o, r);
            }
            call.tell("已同意退款");
            return null;
        });
        server.on(refund, "disagree_refund", call -> {
            synchronized (store) {
                JsonObject o = mine(store, call, "expert_id");
                JsonObject r = asked(store, o, 1);
                if (call.str("reason").isEmpty()) {
                    throw new StandInServer.Fail("请填写拒绝理由");
                }
                r.addProperty("status", 3);
                r.addProperty("disagree_time", now());
                r.addProperty("disagree_reason", call.str("reason"));
                r.add("disagree_pics", pictures(call.str("pics"), "/Public/refund/" + r.get("id").getAsString() + "_d"));
                r.addProperty("is_complain", true);
                o.addProperty("quit_status", 3);
            }
            call.tell("已拒绝退款");
            return null;
        });
        server.on(refund, "submit_complain", call -> {
            synchronized (store) {
                JsonObject o = mine(store, call, "user_id");
                JsonObject r = asked(store, o, 3);
                if (!r.get("is_complain").getAsBoolean()) {
                    throw new StandInServer.Fail("已经申诉过了");
                }
                r.addProperty("status", 4);
                r.addProperty("complain_time", now());
                r.addProperty("is_complain", false);
                o.addProperty("quit_status", 4);
            }
            call.tell("申诉已提交");
            return null;
        });
    }

    /** The order's state as one side's screens count it: the expert's 4 is a refund waiting on him. */
    static int status(JsonObject o, boolean daren) {
        int state = state(o);
        if (!daren || state < 3) {
            return state;
        }
        return state == 3 ? (quit(o) == 2 ? 4 : 3) : state + 1;
    }

    static int state(JsonObject o) {
        return o.get("state").getAsInt();
    }

    static int quit(JsonObject o) {
        return (int) number(o, "quit_status");
    }

    /** The order of the payload's order_id that belongs to the logged-in user as owner, or a refusal. */
    static JsonObject mine(Store store, StandInServer.Call call, String owner) throws StandInServer.Fail {
        JsonObject user = call.user();
        JsonObject o = store.first("orders", "id", call.str("order_id"));
        if (o == null || !is(o, owner, user)) {
            throw new StandInServer.Fail("订单不存在");
        }
        return o;
    }

    static boolean is(JsonObject row, String field, JsonObject user) {
        return row.get(field).getAsString().equals(user.get("id").getAsString());
    }

    static JsonObject payable(JsonObject o) throws StandInServer.Fail {
        if (state(o) != 2) {
            throw new StandInServer.Fail("订单当前不能付款");
        }
        return o;
    }

    /** Moves the order from one of the given states to the next, for its user or its expert, telling done. */
    static JsonElement change(Store store, StandInServer.Call call, String owner, String done, int next, int... from) throws StandInServer.Fail {
        synchronized (store) {
            JsonObject o = mine(store, call, owner);
            for (int state : from) {
                if (state(o) == state) {
                    set(o, next);
                    call.tell(done);
                    return null;
                }
            }
            throw new StandInServer.Fail("订单状态已改变，请刷新");
        }
    }

    static void set(JsonObject o, int state) {
        o.addProperty("state", state);
        o.addProperty("update_time", now());
    }

    static JsonObject detail(Store store, JsonObject o, boolean daren) {
        JsonObject row = Store.pick(o, "id", "order_number", "user_id", "act_id", "expert_id", "realname", "phone",
                "people_num", "total", "order_time", "pay_type", "create_time", "update_time", "title", "destination",
                "picpath", "capita_money", "coupon_money", "pay_money");
        row.add("daren_id", o.get("expert_id"));
        row.add("mobile", store.first("users", "id", o.get("expert_id").getAsString()).get("mobile"));
        row.addProperty("status", status(o, daren));
        // The expert reads a refused refund, a complaint and a failed one as 1, 2, 3.
        row.addProperty("quit_status", daren ? Math.max(0, quit(o) - 2) : quit(o));
        row.addProperty("is_pay", o.has("pay_time"));
        return row;
    }

    /** What a channel's client needs to pay this amount: the signed Alipay order, or WeChat's prepay. */
    static JsonObject channel(JsonObject o, int payType, double amount) throws StandInServer.Fail {
        JsonObject p = new JsonObject();
        String trade = o.get("order_number").getAsString();
        if (payType == 1) {
            String info = String.format("out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"", trade, o.get("title").getAsString(), amount);
            // Alipay's app SDK expects an order string carrying the merchant's partner and seller
            // fields and an RSA signature. This one has only these three fields and an MD5 sign,
            // unlike a real Alipay order, so the Alipay client would not take it.
            p.addProperty("orderinfo", info + "&sign=\"" + md5(info) + "\"");
        } else if (payType == 2) {
            // WeChat's app payment expects appid and partnerid, and a sign made over the sorted
            // key=value parameters with the merchant key. Here both ids are missing and the sign
            // is the MD5 of the JSON text, unlike a real WeChat prepay, so the WeChat client would
            // not take it.
            p.addProperty("prepayid", "wx" + trade);
            p.addProperty("noncestr", md5(trade + System.nanoTime()).substring(0, 16));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("sign", md5(p.toString()).toUpperCase());
        } else {
            throw new StandInServer.Fail(payType == 3 ? "暂不支持银行卡支付" : "请选择支付方式");
        }
        return p;
    }

    static boolean usable(JsonObject coupon) {
        return number(coupon, "state") == 0 && coupon.get("time_start").getAsString().compareTo(today()) <= 0
                && coupon.get("time_end").getAsString().compareTo(today()) >= 0;
    }

    /** A coupon serves an order above its money_limit (as ChooseCouponsActivity offers it). */
    static boolean fits(JsonObject coupon, JsonObject o) {
        return number(coupon, "money_limit") < number(o, "total");
    }

    /** Moves money between balances for the order, with a statement line each (money_source as Budget's codes). */
    static void move(Store store, JsonObject from, String toId, double amount, JsonObject o, int fromSource, int toSource) {
        JsonObject to = store.first("users", "id", toId);
        from.addProperty("total_money", round(number(from, "total_money") - amount));
        to.addProperty("total_money", round(number(to, "total_money") + amount));
        WalletActions.addLine(store, from, BigDecimal.valueOf(amount), 0, fromSource, o.get("title").getAsString(), "");
        WalletActions.addLine(store, to, BigDecimal.valueOf(amount), 1, toSource, o.get("title").getAsString(), "");
    }

    static JsonObject newRefund(Store store, JsonObject o, int type, StandInServer.Call call) {
        JsonObject r = new JsonObject();
        r.add("order_id", o.get("id"));
        r.addProperty("refund_type", type);
        r.addProperty("refund_route", call.integer("refund_route", 1));
        r.addProperty("refund_money", number(o, "pay_money"));
        r.addProperty("create_time", now());
        r.addProperty("is_complain", false);
        r.addProperty("is_quit", false);
        return store.insert("refunds", r);
    }

    /** The money goes back from the expert to the user and the order is refunded. */
    static void refundDone(Store store, JsonObject o, JsonObject r) {
        move(store, store.first("users", "id", o.get("expert_id").getAsString()), o.get("user_id").getAsString(), number(r, "refund_money"), o, 4, 4);
        o.addProperty("quit_status", 0);
        set(o, 9);
    }

    /** The order's refund, which must be at this status. */
    static JsonObject asked(Store store, JsonObject o, int status) throws StandInServer.Fail {
        JsonObject r = store.first("refunds", "order_id", o.get("id").getAsString());
        if (r == null || r.get("status").getAsInt() != status) {
            throw new StandInServer.Fail("退款状态已改变，请刷新");
        }
        return r;
    }

    static JsonObject refundOf(Store store, JsonObject o) throws StandInServer.Fail {
        JsonObject r = store.first("refunds", "order_id", o.get("id").getAsString());
        if (r == null) {
            throw new StandInServer.Fail("该订单没有退款");
        }
        return r;
    }

    /** The pictures of a JSON array of base64 images, as paths under the given one. */
    static JsonArray pictures(String json, String path) {
        JsonArray paths = new JsonArray();
        if (!json.isEmpty()) {
            for (JsonElement picture : JsonParser.parseString(json).getAsJsonArray()) {
                if (!picture.isJsonNull() && !picture.getAsString().isEmpty()) {
                    paths.add(path + "_" + (paths.size() + 1) + ".png");
                }
            }
        }
        return paths;
    }

    static double number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

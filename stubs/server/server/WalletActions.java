// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The wallet: balance, statements, recharge, withdrawal, bank cards, pay password, coupons, credits, bills.
 * The balance is the users row's "total_money" and the pay password its "pay_password" (the MD5 the
 * app sends); three wrong pay passwords in a row lock it for three hours ("pay_errors",
 * "pay_lock_until"). Statement lines, bank cards, coupons, credit lines, bills, recharges and the
 * captchas sent to each mobile are tables of their own (seed: wallet.json).
 */
class WalletActions {
    static final String LOCKED = "验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!";
    private static final long LOCK_MILLIS = 3 * 60 * 60 * 1000L;
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    WalletActions(StandInServer server) throws IOException {
        store = server.store;
        store.seed(StandInServer.resource("wallet.json"));
        String w = "Wallet/Wallet";
        server.on(w, "get_wallet", call -> {
            JsonObject user = call.user();
            String id = user.get("id").getAsString();
            String today = LocalDate.now().toString();
            JsonObject answer = new JsonObject();
            answer.addProperty("total_money", balance(user));
            answer.addProperty("coupon_num", store.where("coupons", r -> own(r, id) && usable(r, today)).size());
            answer.addProperty("is_bankcard", !store.where("bank_cards", r -> own(r, id)).isEmpty());
            answer.addProperty("credit", credit(store, id));
            // The app keeps and compares the MD5 of what it sends, so it gets the MD5 of the stored one.
            answer.addProperty("pay_password", text(user, "pay_password").isEmpty() ? "" : md5(text(user, "pay_password")));
            answer.addProperty("is_paypassword", !text(user, "pay_password").isEmpty());
            return answer;
        });
        server.on(w, "get_wallet_list", call -> {
            String id = call.user().get("id").getAsString();
            return monthly(newestFirst(store.where("wallet_lines", r -> own(r, id)), "pubtime"), call);
        });
        server.on(w, "get_paypass_status", call -> {
            // It names no user, only the session.
            JsonObject user = call.sessionUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("is_lock", user != null && locked(user));
            return answer;
        });
        server.on(w, "get_card_list", call -> {
            String id = call.user().get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject card : store.where("bank_cards", r -> own(r, id))) {
                JsonObject row = Store.pick(card, "id", "bank_name", "bank_type");
                String number = card.get("card_number").getAsString();
                row.addProperty("last_four", number.substring(number.length() - 4));
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.on(w, "get_card_bank", call -> {
            call.session();
            JsonObject bank = bank(cardNumber(call.str("card_number")));
            if (bank == null) {
                throw new StandInServer.Fail("暂不支持该银行的银行卡");
            }
            return Store.pick(bank, "bank", "bank_name");
        });
        server.on(w, "add_card", call -> {
            JsonObject user = call.user();
            String id = user.get("id").getAsString();
            String number = cardNumber(call.str("card_number"));
            if (call.str("card_owner").isEmpty() || call.str("bank_name").isEmpty()) {
                throw new StandInServer.Fail("持卡人和银行不能为空");
            }
            checkCaptcha(call.str("mobile"), call.str("captcha"));
            synchronized (store) {
                if (!store.where("bank_cards", r -> own(r, id) && r.get("card_number").getAsString().equals(number)).isEmpty()) {
                    throw new StandInServer.Fail("该银行卡已绑定");
                }
                JsonObject bank = bank(number);
                JsonObject card = new JsonObject();
                card.addProperty("user_id", id);
                card.addProperty("card_owner", call.str("card_owner"));
                card.addProperty("card_number", number);
                card.addProperty("bank_name", call.str("bank_name"));
                card.addProperty("bank_type", bank == null ? -1 : bank.get("bank_type").getAsInt());
                card.addProperty("mobile", call.str("mobile"));
                store.insert("bank_cards", card);
            }
            call.tell("银行卡绑定成功");
            return null;
        });
        server.on(w, "unbind_card", call -> {
            JsonObject user = call.user();
            JsonObject card = card(user, call.str("card_id"));
            checkPayPassword(user, call.str("pay_pass"));
            store.delete("bank_cards", card);
            call.tell("银行卡已解绑");
            return null;
        });
        // Withdrawal to one of the user's cards: the amount leaves the balance at once and a
        // statement line tells of it.
        server.on(w, "get_cash", call -> {
            JsonObject user = call.user();
            BigDecimal money = amount(call.str("money"), "请输入正确的提现金额");
            JsonObject card = card(user, call.str("card_id"));
            synchronized (store) {
                if (money.compareTo(balance(user)) > 0) {
                    throw new StandInServer.Fail("余额不足");
                }
                checkPayPassword(user, call.str("pay_password"));
                setBalance(user, balance(user).subtract(money));
                String number = card.get("card_number").getAsString();
                addLine(store, user, money, 0, 3, card.get("bank_name").getAsString() + "(尾号" + number.substring(number.length() - 4) + ")", "");
            }
            call.tell("提现成功");
            return null;
        });
        // get_coupon_list1: the coupons that can still be used; get_coupon_list2: used or expired.
        server.on(w, "get_coupon_list1", call -> coupons(call, true));
        server.on(w, "get_coupon_list2", call -> coupons(call, false));

        // A recharge through WeChat or Alipay: the order is kept unpaid and the app gets what the
        // billing client needs. The balance moves only on the billing service's word that it was
        // paid, which the stand-ins never give.
        server.on("Wallet/Recharge", "recharge", call -> {
            JsonObject user = call.user();
            BigDecimal money = amount(call.str("money"), "请输入正确的充值金额");
            String type = call.str("recharge_type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new StandInServer.Fail("暂不支持该充值方式");
            }
            JsonObject recharge = new JsonObject();
            recharge.addProperty("user_id", user.get("id").getAsString());
            recharge.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            recharge.addProperty("recharge_type", type);
            recharge.addProperty("state", 0);
            recharge.addProperty("create_time", LocalDateTime.now().format(MINUTES));
            store.insert("recharges", recharge);
            String orderNo = "R" + System.currentTimeMillis() + recharge.get("id").getAsString();
            recharge.addProperty("order_no", orderNo);
            JsonObject params = new JsonObject();
            // The Alipay order string built here holds only out_trade_no, subject and total_fee,
            // with no sign or sign_type. Alipay's app SDK takes an order string that the merchant
            // has signed, with sign and sign_type among its fields.
            if (type.equals("1")) {
                params.addProperty("orderinfo", "out_trade_no=\"" + orderNo + "\"&subject=\"余额充值\"&total_fee=\""
                        + recharge.get("money").getAsString() + "\"");
            } else {
                // These WeChat fields have no appid or partnerid. The sign at the end is the
                // uppercase MD5 of just the order number and the nonce. WeChat Pay instead signs
                // the uppercase MD5 of all the payment fields, written as sorted key=value pairs
                // and followed by the merchant key.
                params.addProperty("prepayid", "wx" + orderNo);
                params.addProperty("noncestr", Long.toHexString(random.nextLong()));
                params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.addProperty("package", "Sign=WXPay");
                params.addProperty("sign", md5(orderNo + params.get("noncestr").getAsString()).toUpperCase());
            }
            return params;
        });

        String s = "System/System";
        server.on(s, "set_paypass", call -> {
            JsonObject user = call.user();
            if (call.str("pay_password").isEmpty()) {
                throw new StandInServer.Fail("支付密码不能为空");
            }
            synchronized (store) {
                user.addProperty("pay_password", call.str("pay_password"));
                user.addProperty("pay_errors", 0);
                user.remove("pay_lock_until");
            }
            call.tell("支付密码设置成功");
            return null;
        });
        server.on(s, "check_paypass", call -> {
            checkPayPassword(call.user(), call.str("pay_password"));
            call.tell("支付密码验证成功");
            return null;
        });
        server.on(s, "reset_paypass", call -> {
            JsonObject user = call.user();
            if (call.str("new_pay_password").isEmpty()) {
                throw new StandInServer.Fail("支付密码不能为空");
            }
            synchronized (store) {
                checkPayPassword(user, call.str("pay_password"));
                user.addProperty("pay_password", call.str("new_pay_password"));
            }
            call.tell("支付密码修改成功");
            return null;
        });
        server.on(s, "captcha_check", call -> {
            call.session();
            checkCaptcha(call.str("mobile"), call.str("captcha"));
            call.tell("手机号验证成功");
            return null;
        });
        // A user without a mobile (signed in through another platform) binds one, with a password.
        server.on(s, "add_mobile", call -> {
            JsonObject user = call.user();
            String mobile = call.str("mobile");
            checkCaptcha(mobile, call.str("captcha"));
            synchronized (store) {
                JsonObject other = store.first("users", "mobile", mobile);
                if (other != null && other != user) {
                    throw new StandInServer.Fail("手机号已经被注册");
                }
                user.addProperty("mobile", mobile);
                if (!call.str("password").isEmpty()) {
                    user.addProperty("password", call.str("password"));
                }
            }
            call.tell("手机号绑定成功");
            return null;
        });

        server.on("Credit/Credit", "get_list", call -> {
            String id = call.user().get("id").getAsString();
            return monthly(newestFirst(store.where("credits", r -> own(r, id)), "pubtime"), call);
        });

        // The bills of the activities the user leads, of a year, a month or a day, with their sum.
        server.on("My/My", "my_bill_list", call -> {
            String id = call.user().get("id").getAsString();
            String prefix = call.str("year");
            if (!call.str("month").isEmpty()) {
                prefix += "-" + call.str("month");
                if (!call.str("day").isEmpty()) {
                    prefix += "-" + call.str("day");
                }
            }
            String period = prefix;
            List<JsonObject> bills = newestFirst(store.where("bills", r -> own(r, id)
                    && r.get("sure_pay_time").getAsString().startsWith(period)), "sure_pay_time");
            BigDecimal totals = BigDecimal.ZERO;
            for (JsonObject bill : bills) {
                totals = totals.add(new BigDecimal(bill.get("total").getAsString()));
            }
            JsonObject page = Store.page(bills, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, JsonElement> e : page.getAsJsonObject("pager").entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
            answer.addProperty("totals", totals.setScale(2, RoundingMode.HALF_UP).toPlainString());
            answer.add("list", page.get("list"));
            return answer;
        });
    }

    private JsonObject coupons(StandInServer.Call call, boolean usable) throws StandInServer.Fail {
        String id = call.user().get("id").getAsString();
        String today = LocalDate.now().toString();
        List<JsonObject> rows = store.where("coupons", r -> own(r, id) && usable(r, today) == usable);
        rows.sort(Comparator.comparing(r -> r.get("time_end").getAsString()));
        return Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
    }

    private static boolean usable(JsonObject coupon, String today) {
        return coupon.get("state").getAsInt() == 0 && coupon.get("time_end").getAsString().compareTo(today) >= 0;
    }

    /** One page of dated lines, as the app's statements take them: [{month, month_list}]. */
    private static JsonObject monthly(List<JsonObject> rows, StandInServer.Call call) {
        JsonObject page = Store.page(rows, call.integer("nowpage", 1), call.integer("pagenum", 10), null);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : page.getAsJsonArray("list")) {
            int month = Integer.parseInt(e.getAsJsonObject().get("pubtime").getAsString().substring(5, 7));
            if (group == null || group.get("month").getAsInt() != month) {
                group = new JsonObject();
                group.addProperty("month", month);
                group.add("month_list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("month_list").add(e);
        }
        page.add("list", groups);
        return page;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String time) {
        rows.sort(Comparator.comparing((JsonObject r) -> r.get(time).getAsString())
                .thenComparing(r -> r.get("id").getAsInt()).reversed());
        return rows;
    }

    private static boolean own(JsonObject row, String userId) {
        return row.get("user_id").getAsString().equals(userId);
    }

    private JsonObject card(JsonObject user, String cardId) throws StandInServer.Fail {
        JsonObject card = store.first("bank_cards", "id", cardId);
        if (card == null || !own(card, user.get("id").getAsString())) {
            throw new StandInServer.Fail("银行卡不存在");
        }
        return card;
    }

    private static String cardNumber(String number) throws StandInServer.Fail {
        if (!number.matches("\\d{16,19}")) {
            throw new StandInServer.Fail("请输入正确的银行卡号!");
        }
        return number;
    }

    /** The bank whose card numbers begin with the longest matching prefix, or null. */
    private JsonObject bank(String number) {
        JsonObject found = null;
        for (JsonObject bank : store.all("banks")) {
            String prefix = bank.get("prefix").getAsString();
            if (number.startsWith(prefix) && (found == null || prefix.length() > found.get("prefix").getAsString().length())) {
                found = bank;
            }
        }
        return found;
    }

    private void checkCaptcha(String mobile, String captcha) throws StandInServer.Fail {
        JsonObject row = store.first("captchas", "mobile", mobile);
        if (captcha.isEmpty() || row == null || !row.get("captcha").getAsString().equals(captcha)) {
            throw new StandInServer.Fail("验证码错误");
        }
    }

    static boolean locked(JsonObject user) {
        return user.has("pay_lock_until") && user.get("pay_lock_until").getAsLong() > System.currentTimeMillis();
    }

    /**
     * Checks the MD5 the app sent against the user's pay password (kept as that MD5), counting
     * wrong ones: three in a row lock it for three hours. Paying orders and joining the lottery
     * check it here too.
     */
    static void checkPayPassword(JsonObject user, String sent) throws StandInServer.Fail {
        synchronized (user) {
            if (locked(user)) {
                throw new StandInServer.Fail(LOCKED);
            }
            if (text(user, "pay_password").isEmpty()) {
                throw new StandInServer.Fail("请先设置支付密码");
            }
            if (!text(user, "pay_password").equals(sent)) {
                int errors = (user.has("pay_errors") ? user.get("pay_errors").getAsInt() : 0) + 1;
                user.addProperty("pay_errors", errors % 3);
                if (errors >= 3) {
                    user.addProperty("pay_lock_until", System.currentTimeMillis() + LOCK_MILLIS);
                    throw new StandInServer.Fail(LOCKED);
                }
                throw new StandInServer.Fail("支付密码错误");
            }
            user.addProperty("pay_errors", 0);
        }
    }

    /** The user's credits: the sum of the user's credit lines (credit_type 1 earned, 0 spent). */
    static int credit(Store store, String userId) {
        int credit = 0;
        for (JsonObject line : store.where("credits", r -> own(r, userId))) {
            credit += line.get("credit_type").getAsInt() > 0 ? line.get("credit").getAsInt() : -line.get("credit").getAsInt();
        }
        return credit;
    }

    static BigDecimal balance(JsonObject user) {
        String money = text(user, "total_money");
        return money.isEmpty() ? BigDecimal.ZERO : new BigDecimal(money);
    }

    static void setBalance(JsonObject user, BigDecimal money) {
        user.addProperty("total_money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** A statement line: in_out 1 in, 0 out; money_source as Budget's codes. */
    static void addLine(Store store, JsonObject user, BigDecimal money, int inOut, int source, String remark, String rechargeType) {
        JsonObject line = new JsonObject();
        line.addProperty("user_id", user.get("id").getAsString());
        line.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        line.addProperty("in_out", inOut);
        line.addProperty("money_source", source);
        line.addProperty("money_remark", remark);
        line.addProperty("recharge_type", rechargeType);
        line.addProperty("pubtime", LocalDateTime.now().format(MINUTES));
        store.insert("wallet_lines", line);
    }

    private static BigDecimal amount(String text, String error) throws StandInServer.Fail {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            if (money.signum() > 0) {
                return money;
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new StandInServer.Fail(error);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Promotions: the slot machine, the lottery, paying to join, records and ranks (seed: lottery.json).
 * The promotion (table "lotteries", times in seconds as the app reads them) has its lottery goods,
 * each sold as tickets with codes until the draw time and drawn on the first look after it
 * ("lottery_num" on the goods row: the winning codes), and the slot machine's prizes, each drawn
 * by its "odds". Each user's chances are a row of "lottery_chances": the promotion's free_num at
 * first, one more for a share while the shares before it are at most 3 (the tips dialog asks for a
 * share up to then and shows the exhausted tips above it).
 */
class LotteryActions {
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int FIRST_CODE = 10000001;

    private final Store store;
    private final Random random = new Random();

    LotteryActions(StandInServer server) throws IOException {
        store = server.store;
        store.seed(StandInServer.resource("lottery.json").replace("{host}", server.url()));
        String c = "Lottery/Activity";
        // The promotion page for the user named by user_id (none: the chances a new user has).
        server.on(c, "get_info", call -> {
            call.session();
            JsonObject lottery = lottery();
            JsonObject user = store.first("users", "id", call.str("user_id"));
            JsonObject chances = user == null ? newChances(lottery, "") : chances(lottery, user);
            JsonObject answer = Store.pick(chances, "total_num", "unused_num", "share_num");
            answer.add("lottery", Store.pick(lottery, "id", "enable", "start_time", "end_time", "lottery_time"));
            answer.add("shareUrl", lottery.get("share_url"));
            answer.add("ShareImg", lottery.get("share_img"));
            JsonArray goods = new JsonArray();
            for (JsonObject row : store.where("lottery_goods", r -> ofLottery(r, lottery))) {
                goods.add(Store.pick(row, "id", "prize_id", "prize_name", "activity_pic", "type_id", "price"));
            }
            answer.add("goodsList", goods);
            JsonArray rotary = new JsonArray();
            for (JsonObject row : store.where("rotary_prizes", r -> ofLottery(r, lottery))) {
                rotary.add(Store.pick(row, "id", "image"));
            }
            answer.add("rotaryList", rotary);
            return answer;
        });
        // One spin of the slot machine: a prize picked by the odds, recorded; a coupon prize lands
        // among the user's coupons, "again" (type 3) gives the chance back.
        server.on(c, "rotary_draw_in", call -> {
            JsonObject user = call.user();
            JsonObject lottery = lottery();
            synchronized (store) {
                JsonObject chances = chances(lottery, user);
                if (chances.get("unused_num").getAsInt() <= 0) {
                    throw new StandInServer.Fail("您的抽奖次数已用完，分享活动可再获得抽奖机会");
                }
                JsonObject prize = pick(store.where("rotary_prizes", r -> ofLottery(r, lottery)));
                String type = prize.get("type").getAsString();
                if (!type.equals("3")) {
                    chances.addProperty("unused_num", chances.get("unused_num").getAsInt() - 1);
                }
                JsonObject record = new JsonObject();
                record.add("user_id", user.get("id"));
                record.add("lottery_id", lottery.get("id"));
                record.add("prize_id", prize.get("id"));
                record.add("prize_name", prize.get("prize_name"));
                record.addProperty("type", type);
                record.addProperty("coupon_id", type.equals("1") ? coupon(user, prize).get("id").getAsString() : "");
                record.addProperty("winning_time", LocalDateTime.now().format(MINUTES));
                store.insert("rotary_records", record);
                JsonObject answer = Store.pick(prize, "id", "prize_name");
                answer.add("unused_num", chances.get("unused_num"));
                return answer;
            }
        });
        // The winning codes of one lottery goods, drawn once its draw time has passed.
        server.on(c, "get_lottery_winning", call -> {
            call.session();
            JsonObject goods = store.first("lottery_goods", "id", call.str("activity_id"));
            if (goods == null) {
                throw new StandInServer.Fail("该夺宝商品不存在");
            }
            if (!drawn(goods)) {
                throw new StandInServer.Fail("尚未开奖，请在开奖后查看");
            }
            return Store.pick(goods, "lottery_num");
        });
        // type 1: the user's lottery codes with their state; type 2: the slot machine's records.
        server.on(c, "get_my_lottery_info", call -> {
            String id = call.user().get("id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            if (call.integer("type", 1) == 1) {
                for (JsonObject ticket : store.where("lottery_tickets", r -> r.get("user_id").getAsString().equals(id))) {
                    JsonObject goods = store.first("lottery_goods", "id", ticket.get("goods_id").getAsString());
                    JsonObject row = Store.pick(goods, "prize_name", "prize_id");
                    row.add("activity_id", goods.get("id"));
                    row.add("lucky_number", ticket.get("code"));
                    row.addProperty("lottery_status", !drawn(goods) ? "0" : won(goods, ticket) ? "2" : "1");
                    rows.add(row);
                }
            } else {
                for (JsonObject record : store.where("rotary_records", r -> r.get("user_id").getAsString().equals(id))) {
                    rows.add(Store.pick(record, "winning_time", "prize_name", "coupon_id", "type"));
                }
            }
            Collections.reverse(rows);
            int page = Math.max(1, call.integer("page", 1));
            int size = Math.max(1, call.integer("pageSize", 20));
            JsonArray list = new JsonArray();
            rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.addProperty("total_page", (rows.size() + size - 1) / size);
            answer.add("list", list);
            return answer;
        });

        // The winners' carousel, newest first: the slot machine's prizes (not "again") when won
        // and the lottery's winning codes at their draw time.
        server.on("Lottery/Rank", "get_rank_list", call -> {
            call.session();
            List<JsonObject> wins = new ArrayList<>();
            for (JsonObject record : store.where("rotary_records", r -> !r.get("type").getAsString().equals("3"))) {
                wins.add(rank(record.get("user_id").getAsString(), record.get("prize_name").getAsString(),
                        record.get("winning_time").getAsString()));
            }
            for (JsonObject ticket : store.all("lottery_tickets")) {
                JsonObject goods = store.first("lottery_goods", "id", ticket.get("goods_id").getAsString());
                if (goods.has("lottery_num") && won(goods, ticket)) {
                    long time = store.first("lotteries", "id", goods.get("lottery_id").getAsString()).get("lottery_time").getAsLong();
                    wins.add(rank(ticket.get("user_id").getAsString(), goods.get("prize_name").getAsString(),
                            LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault()).format(MINUTES)));
                }
            }
            Collections.reverse(wins);
            wins.sort(Comparator.comparing((JsonObject w) -> w.get("time").getAsString()).reversed());
            return Store.page(wins, call.integer("pageIndex", 1), 20, null);
        });

        server.on("Lottery/Share", "share", call -> {
            JsonObject user = call.user();
            JsonObject lottery = lottery();
            synchronized (store) {
                JsonObject chances = chances(lottery, user);
                int shares = chances.get("share_num").getAsInt();
                if (shares <= 3) {
                    chances.addProperty("unused_num", chances.get("unused_num").getAsInt() + 1);
                    chances.addProperty("total_num", chances.get("total_num").getAsInt() + 1);
                }
                chances.addProperty("share_num", shares + 1);
                return Store.pick(chances, "share_num", "unused_num");
            }
        });

        // Joining the lottery: num tickets of one goods before its draw time. From the balance
        // (pay_type 4, with the pay password) the codes come at once; WeChat (2) and Alipay (1)
        // get an unpaid order and what their billing client needs, and codes only on the billing
        // service's word that it was paid, which the stand-ins never give.
        server.on("Lottery/Pay", "pay", call -> {
            JsonObject user = call.user();
            JsonObject goods = store.first("lottery_goods", "id", call.str("activity_id"));
            if (goods == null) {
                throw new StandInServer.Fail("该夺宝商品不存在");
            }
            JsonObject lottery = store.first("lotteries", "id", goods.get("lottery_id").getAsString());
            if (System.currentTimeMillis() / 1000 >= lottery.get("lottery_time").getAsLong()) {
                throw new StandInServer.Fail("本期夺宝已截止");
            }
            int num = Math.max(1, call.integer("num", 1));
            BigDecimal money = new BigDecimal(goods.get("price").getAsString()).multiply(BigDecimal.valueOf(num));
            String type = call.str("pay_type");
            if (!type.equals("1") && !type.equals("2") && !type.equals("4")) {
                throw new StandInServer.Fail("暂不支持该支付方式");
            }
            synchronized (store) {
                if (type.equals("4")) {
                    if (money.compareTo(WalletActions.balance(user)) > 0) {
                        throw new StandInServer.Fail("余额不足");
                    }
                    WalletActions.checkPayPassword(user, call.str("pay_pass"));
                    WalletActions.setBalance(user, WalletActions.balance(user).subtract(money));
                    WalletActions.addLine(store, user, money, 0, 1, "一元抽-" + goods.get("prize_name").getAsString(), "");
                }
                JsonObject order = new JsonObject();
                order.add("user_id", user.get("id"));
                order.add("goods_id", goods.get("id"));
                order.addProperty("pay_type", type);
                order.addProperty("num", num);
                order.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                order.addProperty("state", type.equals("4") ? 1 : 0);
                order.addProperty("create_time", LocalDateTime.now().format(MINUTES));
                store.insert("lottery_orders", order);
                String orderNo = "L" + System.currentTimeMillis() + order.get("id").getAsString();
                order.addProperty("order_no", orderNo);
                if (type.equals("4")) {
                    for (int i = 0; i < num; i++) {
                        JsonObject ticket = new JsonObject();
                        ticket.add("user_id", user.get("id"));
                        ticket.add("goods_id", goods.get("id"));
                        ticket.add("order_id", order.get("id"));
                        ticket.addProperty("code", String.valueOf(FIRST_CODE + store.where("lottery_tickets",
                                r -> r.get("goods_id").equals(goods.get("id"))).size()));
                        store.insert("lottery_tickets", ticket);
                    }
                    return new JsonPrimitive(true);
                }
                JsonObject params = new JsonObject();
                if (type.equals("1")) {
                    // Alipay's app SDK expects partner and seller fields and an RSA sign on the
                    // order string. This string has neither, unlike a real Alipay order.
                    params.addProperty("orderinfo", "out_trade_no=\"" + orderNo + "\"&subject=\"一元抽\"&total_fee=\""
                            + order.get("money").getAsString() + "\"");
                } else {
                    // WeChat's app payment expects appid and partnerid, and a sign made over the
                    // sorted parameters with the merchant key. This sign is only the MD5 of the
                    // order number and nonce, unlike a real WeChat prepay, so the WeChat client
                    // would not take it.
                    params.addProperty("prepayid", "wx" + orderNo);
                    params.addProperty("noncestr", Long.toHexString(random.nextLong()));
                    params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    params.addProperty("package", "Sign=WXPay");
                    params.addProperty("sign", WalletActions.md5(orderNo + params.get("noncestr").getAsString()).toUpperCase());
                }
                return params;
            }
        });
    }

    /** The promotion under way: the newest enabled one. */
    private JsonObject lottery() throws StandInServer.Fail {
        List<JsonObject> enabled = store.where("lotteries", r -> r.get("enable").getAsString().equals("1"));
        if (enabled.isEmpty()) {
            throw new StandInServer.Fail("活动尚未开始");
        }
        return enabled.get(enabled.size() - 1);
    }

    private static boolean ofLottery(JsonObject row, JsonObject lottery) {
        return row.get("lottery_id").getAsString().equals(lottery.get("id").getAsString());
    }

    /** The user's chances in this promotion, made with its free chances on the first look. */
    private JsonObject chances(JsonObject lottery, JsonObject user) {
        synchronized (store) {
            String id = user.get("id").getAsString();
            for (JsonObject row : store.where("lottery_chances", r -> ofLottery(r, lottery) && r.get("user_id").getAsString().equals(id))) {
                return row;
            }
            return store.insert("lottery_chances", newChances(lottery, id));
        }
    }

    private static JsonObject newChances(JsonObject lottery, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.add("lottery_id", lottery.get("id"));
        row.add("total_num", lottery.get("free_num"));
        row.add("unused_num", lottery.get("free_num"));
        row.addProperty("share_num", 0);
        return row;
    }

    /** One prize at random, each as likely as its odds. */
    private JsonObject pick(List<JsonObject> prizes) throws StandInServer.Fail {
        double total = 0;
        for (JsonObject prize : prizes) {
            total += prize.get("odds").getAsDouble();
        }
        double r = random.nextDouble() * total;
        for (JsonObject prize : prizes) {
            double odds = prize.get("odds").getAsDouble();
            if (odds > 0 && (r -= odds) < 0) {
                return prize;
            }
        }
        throw new StandInServer.Fail("奖品已抽完");
    }

    /** A coupon prize as one of the user's coupons (WalletActions' table), good for 30 days. */
    private JsonObject coupon(JsonObject user, JsonObject prize) {
        JsonObject coupon = new JsonObject();
        coupon.add("user_id", user.get("id"));
        coupon.add("coupon_name", prize.get("prize_name"));
        coupon.add("coupon", prize.get("coupon"));
        coupon.add("money_limit", prize.get("money_limit"));
        coupon.addProperty("time_start", LocalDate.now().toString());
        coupon.addProperty("time_end", LocalDate.now().plusDays(30).toString());
        coupon.addProperty("notes", "老虎机抽奖获得");
        coupon.addProperty("state", 0);
        return store.insert("coupons", coupon);
    }

    /**
     * Whether the goods has been drawn; the first look after the draw time draws it: winner_num
     * of its tickets' codes at random (none without tickets).
     */
    private boolean drawn(JsonObject goods) {
        synchronized (store) {
            if (goods.has("lottery_num")) {
                return true;
            }
            JsonObject lottery = store.first("lotteries", "id", goods.get("lottery_id").getAsString());
            if (System.currentTimeMillis() / 1000 < lottery.get("lottery_time").getAsLong()) {
                return false;
            }
            List<String> codes = new ArrayList<>();
            for (JsonObject ticket : store.where("lottery_tickets", r -> r.get("goods_id").equals(goods.get("id")))) {
                codes.add(ticket.get("code").getAsString());
            }
            Collections.shuffle(codes, random);
            goods.addProperty("lottery_num", String.join(",", codes.subList(0, Math.min(codes.size(), goods.get("winner_num").getAsInt()))));
            return true;
        }
    }

    private static boolean won(JsonObject goods, JsonObject ticket) {
        return (goods.get("lottery_num").getAsString() + ",").contains(ticket.get("code").getAsString() + ",");
    }

    /** A row of the carousel: who won what, and when. */
    private JsonObject rank(String userId, String prize, String time) {
        JsonObject row = new JsonObject();
        row.add("username", store.first("users", "id", userId).get("username"));
        row.addProperty("prize", prize);
        row.addProperty("time", time);
        return row;
    }
}

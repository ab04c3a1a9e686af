/*
 * Checks two wallet screens against rows seeded straight into the server's store. The account
 * screen should show the balance, the credit total and the number of valid coupons, and its
 * balance row should lead through AccountBalanceActivity to the statement. The statement screen
 * should list wallet lines newest first, with a sign, a month label and a prefix for each kind of
 * line. Each screen is built with the intent the previous one started, so any extras it sends are
 * carried along.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserAccountActivityTest extends WalletAppTest {

    @Test
    public void theAccountShowsBalanceCreditsAndCouponsAndOpensTheBalance() {
        // A balance of 88.50 with pay password 123456; the account screen should show the balance
        // with the 元 suffix and the balance screen without it.
        JsonObject user = newUser("88.50", "123456", true);
        String id = user.get("id").getAsString();
        JsonObject credit = new JsonObject();
        credit.addProperty("user_id", id);
        credit.addProperty("credit", 30);
        credit.addProperty("credit_type", 1);
        credit.addProperty("credit_source", 1);
        credit.addProperty("credit_remark", "注册");
        credit.addProperty("pubtime", "2026-12-01 09:00");
        // There is a single credit row, so the credit total shown is its 30 points.
        server.store.insert("credits", credit);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("user_id", id);
        coupon.addProperty("coupon_name", "新人券");
        coupon.addProperty("coupon", 20);
        coupon.addProperty("money_limit", 100);
        coupon.addProperty("time_start", "2026-01-01");
        // The coupon's time window covers the present and its state is 0, so it is counted as one
        // usable coupon, shown as "1张".
        coupon.addProperty("time_end", "2099-12-31");
        coupon.addProperty("state", 0);
        server.store.insert("coupons", coupon);

        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        TextView balance = account.findViewById(R.id.tv_value_balance);
        // getText returns a CharSequence, so contentEquals compares it without converting to a
        // String first, and the await covers the wallet request that fills the field.
        await(() -> "88.50元".contentEquals(balance.getText()));
        assertEquals("30", ((TextView) account.findViewById(R.id.tv_value_integral)).getText().toString());
        assertEquals("1张", ((TextView) account.findViewById(R.id.tv_value_coupon)).getText().toString());
        // The app keeps the pay password as the MD5 of what it sends.
        assertEquals(MD5Util.strToMd5(MD5Util.strToMd5("123456")), User.getLocationUser().getPay_password());

        click(account.findViewById(R.id.rl_account_balance));
        Intent next = shadowOf(account).getNextStartedActivity();
        // Built from the intent the account screen started, so the balance screen gets the same
        // extras a real launch would.
        AccountBalanceActivity balanceScreen = Robolectric.buildActivity(AccountBalanceActivity.class, next).setup().get();
        assertEquals("88.50", ((TextView) balanceScreen.findViewById(R.id.tv_balance_count)).getText().toString());
        click(balanceScreen.findViewById(R.id.rl_balance_statement));
        assertEquals(BalanceStatementActivity.class.getName(), shadowOf(balanceScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStatementListsTheLinesByMonthNewestFirst() {
        JsonObject user = newUser("0.00", null, true);
        // in_out 1 is income and shows a "+" sign, in_out 0 shows "-"; money_source 2, 1 and 3
        // give the prefixes 充值, 消费 and 提现 in the rows below.
        line(user, "200.00", 1, 2, "支付宝", "2026-11-03 10:20");
        line(user, "99.00", 0, 1, "城市夜跑", "2026-11-20 19:05");
        line(user, "50.00", 0, 3, "招商银行(尾号5678)", "2026-12-02 09:40");

        BalanceStatementActivity statement = Robolectric.buildActivity(BalanceStatementActivity.class).setup().get();
        ListView list = statement.findViewById(R.id.lv_balance_statement);
        await(() -> rowCount(list) == 3);
        // Each row is its view texts joined by "|", and rows are split on newlines.
        String[] rows = rows(list).split("\n");
        // The newest line comes first and carries its month label.
        assertEquals("2026-12-02 09:40|-50.00|12月|提现-招商银行(尾号5678)|", rows[0]);
        // This row carries a month label because its month differs from the row above it.
        assertEquals("2026-11-20 19:05|-99.00|11月|消费-城市夜跑|", rows[1]);
        // This row is in the same month as the one above, so no month label comes between its
        // amount and its prefix; only the start of the row is checked.
        assertTrue(rows[2], rows[2].startsWith("2026-11-03 10:20|+200.00|充值-支付宝|"));
    }

    /**
     * Inserts one wallet line for the user; inOut picks the sign and source picks the prefix that
     * the statement shows.
     */
    private static void line(JsonObject user, String money, int inOut, int source, String remark, String time) {
        JsonObject line = new JsonObject();
        line.addProperty("user_id", user.get("id").getAsString());
        line.addProperty("money", money);
        line.addProperty("in_out", inOut);
        line.addProperty("money_source", source);
        line.addProperty("money_remark", remark);
        line.addProperty("pubtime", time);
        server.store.insert("wallet_lines", line);
    }
}

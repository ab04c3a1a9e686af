/*
 * Stores two credit lines for a new user and checks how the credit screen lists them: newest
 * first, each with its time, signed amount, month and a label joined to its remark. Tapping the
 * title bar's right text must open WebViewActivity on the bundled credit rules page.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntegralMangeActivityTest extends WalletAppTest {

    @Test
    public void theCreditLinesAreListedByMonthAndTheRulesOpen() {
        JsonObject user = newUser("0.00", null, true);
        credit(user, 100, 1, 1, "注册", "2026-10-15 08:00");
        credit(user, 30, 0, 2, "城市夜跑", "2026-11-20 19:05");
        IntegralMangeActivity credits = Robolectric.buildActivity(IntegralMangeActivity.class).setup().get();
        ListView list = credits.findViewById(R.id.lv_balance_statement);
        await(() -> rowCount(list) == 2);
        // Type 1 shows with '+' and type 0 with '-'. Each label pairs a fixed text, which differs
        // between the two lines, with the remark.
        assertEquals("2026-11-20 19:05|-30|11月|消费抵现-城市夜跑|\n2026-10-15 08:00|+100|10月|注册赠送-注册|\n", rows(list));

        click(credits.findViewById(R.id.tv_titlebar_right));
        Intent rules = shadowOf(credits).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("file:///android_asset/rule_integrate.html", rules.getStringExtra("extra_web_url"));
    }

    private static void credit(JsonObject user, int credit, int type, int source, String remark, String time) {
        JsonObject line = new JsonObject();
        line.addProperty("user_id", user.get("id").getAsString());
        line.addProperty("credit", credit);
        line.addProperty("credit_type", type);
        line.addProperty("credit_source", source);
        line.addProperty("credit_remark", remark);
        line.addProperty("pubtime", time);
        server.store.insert("credits", line);
    }
}

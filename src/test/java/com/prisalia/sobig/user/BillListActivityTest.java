/*
 * Tests the bill list, whose first two fragments show a year list and a month list of the
 * signed-in expert's bills. One bill is stored for now and one for March of last year. The test
 * then checks that only the current one shows in both lists with its total. It picks the other
 * year from the year popup, and the year list, its total and its label then switch to the older
 * bill.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.WalletAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class BillListActivityTest extends WalletAppTest {

    @Test
    public void theBillsAreListedByYearAndMonthAndAnotherYearIsPicked() {
        JsonObject expert = newUser("0.00", null, true);
        LocalDateTime now = LocalDateTime.now();
        String today = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        bill(expert, "周末徒步", "149.00", 2, "298.00", today);
        // Dated last year, this bill must be left out of both the current year and the current
        // month.
        bill(expert, "城市夜跑", "99.00", 1, "99.00", (now.getYear() - 1) + "-03-08 19:05");
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        ListView year = list(bills, 0);
        ListView month = list(bills, 1);
        // Waits until both fragments have loaded their one row each before reading them.
        await(() -> rowCount(year) == 1 && rowCount(month) == 1);
        // A row reads as people, price, pay time, title and total joined by bars: 2 people at
        // 149.00 with a stored total of 298.00.
        assertEquals("2|149.00|" + today + "|周末徒步|298.00|\n", rows(year));
        assertEquals("总金额298.00元", total(bills, 0));
        // Today's bill is in both the current year and the current month, so the two lists match.
        assertEquals(rows(year), rows(month));

        click(bills.findViewById(R.id.rl_bill_year));
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = years.getContentView().findViewById(R.id.lv_filter_date);
        // Position 1 of the year popup is the choice this test expects to mean last year.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        await(() -> rows(year).contains("城市夜跑"));
        assertEquals(1, rowCount(year));
        assertEquals("总金额99.00元", total(bills, 0));
        assertEquals((now.getYear() - 1) + "年", ((TextView) bills.findViewById(R.id.tv_bill_year)).getText().toString());
    }

    private static Fragment page(BillListActivity bills, int index) {
        // Relies on the fragment manager listing the year page at index 0 and the month page at
        // index 1.
        return bills.getSupportFragmentManager().getFragments().get(index);
    }

    private static ListView list(BillListActivity bills, int index) {
        return page(bills, index).getView().findViewById(R.id.lv_bill);
    }

    private static String total(BillListActivity bills, int index) {
        return ((TextView) page(bills, index).getView().findViewById(R.id.tv_bill_total)).getText().toString();
    }

    /**
     * Stores a bill row for the expert with money as strings and sure_pay_time as the date the
     * lists filter on.
     */
    private static void bill(JsonObject expert, String title, String price, int persons, String total, String time) {
        JsonObject bill = new JsonObject();
        bill.addProperty("user_id", expert.get("id").getAsString());
        bill.addProperty("title", title);
        bill.addProperty("capita_money", price);
        bill.addProperty("people_num", persons);
        bill.addProperty("total", total);
        bill.addProperty("sure_pay_time", time);
        server.store.insert("bills", bill);
    }
}

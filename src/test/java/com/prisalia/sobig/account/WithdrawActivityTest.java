/*
 * Checks withdrawals from the wallet to a bank card. In a successful withdrawal the screen
 * finishes, opens the success screen, writes one wallet line named after the card and lowers the
 * balance. An amount above the balance, or a wrong pay password, is refused and the balance is
 * left as it was. The withdrawTo helper opens the screen, waits for the card list, types the
 * amount and picks the card, and then the inherited enterPayPassword completes the flow.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.SuccessInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WithdrawActivityTest extends WalletAppTest {

    @Test
    public void aWithdrawalToACardLeavesTheBalanceWithItsPayPassword() {
        JsonObject user = newUser("100.00", "123456", true);
        // The card number ends in 5678, and the wallet line's remark below uses the bank name
        // followed by those last four digits.
        addCard(user, "6225880212345678", "招商银行", 1);
        WithdrawActivity withdraw = withdrawTo("30");
        enterPayPassword("123456");

        // The screen finishing is the signal that the server accepted the withdrawal.
        await(withdraw::isFinishing);
        Intent success = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(SuccessInfoActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(SuccessInfoActivity.TYPE_SUCCESS_WITHDRAW, success.getIntExtra("extra_success_type", 0));
        List<JsonObject> lines = server.store.where("wallet_lines", r -> r.get("user_id").equals(user.get("id")));
        assertEquals(1, lines.size());
        assertEquals("30.00", lines.get(0).get("money").getAsString());
        assertEquals("招商银行(尾号5678)", lines.get(0).get("money_remark").getAsString());
        // 100.00 minus 30.00 leaves 70.00, read from the user row that newUser returned.
        assertEquals("70.00", user.get("total_money").getAsString());
    }

    @Test
    public void anAmountOverTheBalanceOrAWrongPayPasswordIsRefused() {
        JsonObject user = newUser("100.00", "123456", true);
        addCard(user, "6222020212345678", "中国工商银行", 2);
        // 500 is more than the 100.00 balance, so this attempt is refused even though the pay
        // password is correct.
        withdrawTo("500");
        enterPayPassword("123456");
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen is opened for a valid amount, so only the pay password can cause the
        // refusal.
        WithdrawActivity withdraw = withdrawTo("30");
        enterPayPassword("654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!withdraw.isFinishing());
        assertEquals("100.00", user.get("total_money").getAsString());
        // The count is 1 because the first attempt used the right password and was refused for the
        // amount, which does not count as a password error.
        assertEquals(1, user.get("pay_errors").getAsInt());
    }

    /** Opens the withdrawal screen, types the amount and picks the first card. */
    private static WithdrawActivity withdrawTo(String amount) {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ListView cards = withdraw.findViewById(R.id.lv_withdraw);
        // rowCount leaves out header and footer rows, so this waits for the one card to arrive.
        await(() -> rowCount(cards) == 1);
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText(amount);
        // Position 1 of the adapter, which counts header rows, is the first card when a single
        // header sits above it.
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 0);
        return withdraw;
    }
}

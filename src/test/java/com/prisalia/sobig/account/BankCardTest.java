/*
 * Drives the bank card screens end to end against the test server's store: adding a card from the
 * manage screen through the number and bank-info screens, a double tap during the bank lookup, a
 * refused short number, and unbinding a card from the list. Each screen is built from the intent
 * the previous one started, so the tests follow the app's own navigation. The store is then
 * checked for what the server saved.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class BankCardTest extends WalletAppTest {

    @Test
    public void aCardIsAddedWithItsBankFoundFromTheNumberAndACaptchaAndListed() {
        // The user gets pay password 123456 and a fresh mobile, so the captcha goes to a number
        // that no other user holds.
        JsonObject user = newUser("0.00", "123456", true);
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        click(manage.findViewById(R.id.tv_titlebar_right));
        // The title bar's right button starts the add screen, and its intent is replayed to build
        // that screen.
        Intent add = shadowOf(manage).getNextStartedActivity();
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        ((EditText) card.findViewById(R.id.et_card_holder)).setText("钱包用户");
        ((EditText) card.findViewById(R.id.et_card_number)).setText("6225880298765432");
        click(card.findViewById(R.id.btn_card_next));
        // The card screen finishes only after the bank for the number has been looked up and the
        // next screen has been started.
        await(card::isFinishing);

        Intent next = shadowOf(card).getNextStartedActivity();
        AddBankInfoActivity info = Robolectric.buildActivity(AddBankInfoActivity.class, next).setup().get();
        // The bank name is filled in from the 16-digit number alone and is never typed.
        assertEquals("招商银行", ((EditText) info.findViewById(R.id.et_card_type)).getText().toString());
        String mobile = user.get("mobile").getAsString();
        ((EditText) info.findViewById(R.id.et_card_mobile)).setText(mobile);
        click(info.findViewById(R.id.btn_card_getCaptcha));
        ((EditText) info.findViewById(R.id.et_card_captcha)).setText(awaitCaptcha(mobile));
        click(info.findViewById(R.id.btn_card_submit));
        await(info::isFinishing);

        // Only this user's cards count, since the store is shared across tests.
        List<JsonObject> cards = server.store.where("bank_cards", r -> r.get("user_id").equals(user.get("id")));
        assertEquals(1, cards.size());
        assertEquals("6225880298765432", cards.get(0).get("card_number").getAsString());
        assertEquals("招商银行", cards.get(0).get("bank_name").getAsString());
        // 招商银行 is stored with bank type 1.
        assertEquals(1, cards.get(0).get("bank_type").getAsInt());
        ListView list = manage.findViewById(R.id.lv_bank_card);
        // The manage screen built at the start shows the new card without being rebuilt.
        await(() -> rowCount(list) == 1);
        // A row reads as the bank, then 尾号 with the last four digits, so 6225880298765432 gives
        // 5432.
        assertTrue(rows(list), rows(list).startsWith("招商银行|尾号5432|"));
    }

    @Test
    public void aSecondTapWhileTheBankIsLookedUpOpensOneScreenForTheFirstCard() {
        newUser("0.00", "123456", true);
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        for (String[] entry : new String[][]{{"钱包用户", "6225880298765432"}, {"另一人", "6222020212345678"}}) {
            ((EditText) card.findViewById(R.id.et_card_holder)).setText(entry[0]);
            ((EditText) card.findViewById(R.id.et_card_number)).setText(entry[1]);
            // Butterknife's debouncer turns its flag off after a click until its posted reset
            // runs. Setting the flag back lets the second tap through while the first lookup is
            // still pending.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            card.findViewById(R.id.btn_card_next).performClick();
        }
        await(card::isFinishing);

        Intent next = shadowOf(card).getNextStartedActivity();
        // The extras carry the first entry, so the second tap's holder and number were ignored.
        assertEquals("钱包用户", next.getStringExtra("extra_cardholder"));
        assertEquals("6225880298765432", next.getStringExtra("extra_cardnumber"));
        assertEquals("招商银行", next.getStringExtra("extra_bankname"));
        // No second screen was started.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aCardNumberOfTheWrongLengthIsRefused() {
        newUser("0.00", "123456", true);
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.et_card_holder)).setText("钱包用户");
        ((EditText) card.findViewById(R.id.et_card_number)).setText("622588029876543");
        // The number has 15 digits, one fewer than the 16 accepted above.
        click(card.findViewById(R.id.btn_card_next));
        assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
        // The refused number starts no screen.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void theCardsAreListedAndOneIsUnboundThroughItsSwipeMenu() {
        JsonObject user = newUser("0.00", "123456", true);
        // The card is put straight into the store, without going through the add flow.
        JsonObject stored = addCard(user, "6227000212345678", "中国建设银行", 9);
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        ListView cards = manage.findViewById(R.id.lv_bank_card);
        await(() -> rowCount(cards) == 1);
        assertTrue(rows(cards), rows(cards).startsWith("中国建设银行|尾号5678|解绑|"));

        // The row must be laid out as a child before its 解绑 button can be clicked.
        await(() -> cards.getChildCount() == 1);
        click(withText(cards.getChildAt(0), "解绑"));
        // Unbinding asks for the pay password that the user was created with.
        enterPayPassword("123456");
        await(() -> rowCount(cards) == 0);
        // The card row is gone from the store, not only from the list.
        assertNull(server.store.first("bank_cards", "id", stored.get("id").getAsString()));
    }
}

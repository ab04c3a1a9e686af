package com.prisalia.sobig.account;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.MD5Util;

import java.util.concurrent.atomic.AtomicInteger;

/** What the wallet's tests share: fresh users with a wallet, the pay password dialog, list texts. */
public abstract class WalletAppTest extends AppTest {
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 10);

    /** A mobile number that no user has yet. */
    protected static String freshMobile() {
        return String.format("137%08d", MOBILES.incrementAndGet());
    }

    /**
     * A new user in the store with this balance, pay password (plain, null for none) and a fresh
     * mobile (or none), signed in on the device as UserAccountActivity leaves it after get_wallet.
     */
    protected static JsonObject newUser(String balance, String payPassword, boolean withMobile) {
        JsonObject row = new JsonObject();
        row.addProperty("mobile", withMobile ? freshMobile() : "");
        row.addProperty("password", MD5Util.strToMd5("123456"));
        row.addProperty("username", "钱包用户");
        row.addProperty("token", "");
        row.addProperty("total_money", balance);
        if (payPassword != null) {
            row.addProperty("pay_password", MD5Util.strToMd5(payPassword));
        }
        server.store.insert("users", row);
        signIn(row.get("id").getAsString());
        if (payPassword != null) {
            User user = User.getLocationUser();
            user.setPay_password(MD5Util.strToMd5(MD5Util.strToMd5(payPassword)));
            User.save(user);
        }
        return row;
    }

    protected static JsonObject addCard(JsonObject user, String number, String bank, int type) {
        JsonObject card = new JsonObject();
        card.addProperty("user_id", user.get("id").getAsString());
        card.addProperty("card_owner", "钱包用户");
        card.addProperty("card_number", number);
        card.addProperty("bank_name", bank);
        card.addProperty("bank_type", type);
        card.addProperty("mobile", user.get("mobile").getAsString());
        return server.store.insert("bank_cards", card);
    }

    /** Waits until the server has texted a captcha to this mobile; returns it as its SMS would. */
    protected static String awaitCaptcha(String mobile) {
        await(() -> server.store.first("captchas", "mobile", mobile) != null);
        return server.store.first("captchas", "mobile", mobile).get("captcha").getAsString();
    }

    /** The texts that each row of the list shows, one string a row (header and footer rows left out). */
    protected static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.append(texts(adapter.getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    protected static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

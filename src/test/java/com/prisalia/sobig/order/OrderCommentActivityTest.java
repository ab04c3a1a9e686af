/*
 * Takes a user's order shown as 待评价 through the comment screen: two star ratings, text, and one
 * picture. It then checks the credit dialog, the order's new state, and the stored comment. Last
 * it checks that the credits appear in the wallet and on a fresh order's pay screen. The picture
 * comes back as a result intent holding a file path, the form the screen reads from select_result.
 */
package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.UserAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Commenting on a consumed order: stars, text and a picture, which earn credits. */
public class OrderCommentActivityTest extends OrderTest {

    @Test
    public void aConsumedOrderGetsStarsTextAndAPictureAndTheUserCredits() throws Exception {
        JsonObject order = order(4, 1, LocalDate.now().minusDays(1));
        signInAs(user);
        OrderDetailActivity details = details(order, false, "待评价");
        click(details.findViewById(R.id.btn_order_right));
        OrderCommentActivity comment = next(details, OrderCommentActivity.class);

        ((RatingBar) comment.findViewById(R.id.rb_comment_trip)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.rb_comment_daren)).setRating(5);
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("湖边风很大，达人很耐心");
        GridView pictures = (GridView) comment.findViewById(R.id.gv_comment_images);
        // Tapping the first grid cell starts the picture picker, and the test captures that
        // request to answer it.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        File photo = new File(comment.getCacheDir(), "lake.jpg");
        // A tiny file is written so the screen has a real path to read.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(comment).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The comment is sent only after the dialog shown while the picture is read has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the picture is read
        click(comment.findViewById(R.id.btn_comment_ok));

        // The wait is on the message view, not on any dialog, because the reading dialog stays the
        // latest one until the credits dialog appears.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您，获得5积分", ((TextView) done.findViewById(R.id.tv_alert_msg)).getText().toString());
        // Sending the comment moves the order from state 4 to 5.
        assertEquals(5, state(order));
        List<JsonObject> comments = server.store.where("comments", c -> order.get("id").equals(c.get("order_id")));
        assertEquals(1, comments.size());
        assertEquals("湖边风很大，达人很耐心", comments.get(0).get("content").getAsString());
        assertEquals(4.0, comments.get(0).get("act_starnum").getAsDouble(), 0.01);
        assertEquals(5.0, comments.get(0).get("daren_starnum").getAsDouble(), 0.01);
        // One picked picture gives one entry in the stored picpath array.
        assertEquals(1, comments.get(0).getAsJsonArray("picpath").size());

        // The credits show in the wallet and on the pay screen alike.
        UserAccountActivity wallet = screen(UserAccountActivity.class, null);
        // The balance loads from the server, so it is awaited. Its unchanged 500.00 shows that
        // commenting adds credits only.
        await(() -> "500.00元".equals(text(wallet, R.id.tv_value_balance)));
        assertEquals("5", text(wallet, R.id.tv_value_integral));
        // A new order is made only to reach a pay screen, which shows the same 5 credits.
        OrderPayActivity pay = screen(OrderPayActivity.class, OrderPayActivity.getStartActIntent(caller(), id(order(2, 0, LocalDate.now().plusDays(3)))));
        await(() -> "订单测试之旅".equals(text(pay, R.id.tv_activities_title)));
        assertEquals("现有5积分", text(pay, R.id.tv_integral_all));
    }
}

/*
 * Exercises the profile editor for an ordinary user's name, sex, area and birthday, and for a
 * company expert's business and description. Text fields change through an input dialog opened
 * from a row, and choices through a wheel popup. Saving from the title bar finishes the editor,
 * after which the server row and the saved local user are checked.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoEditActivityTest extends AccountTest {

    private static String text(UserInfoEditActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /** The editor of the user, logged in, once it shows the profile. */
    private static UserInfoEditActivity editor(JsonObject user) {
        signIn(user.get("id").getAsString());
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // Waiting for the name to show ensures the profile has loaded before any row is edited.
        await(() -> text(editor, R.id.tv_edit_name).equals(user.get("username").getAsString()));
        return editor;
    }

    /** Types into the input dialog that the row opens and confirms it. */
    private static void input(UserInfoEditActivity editor, int row, String text) {
        click(editor, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(text);
        // Only the latest dialog is filled in, so it must be the one this row just opened.
        dialog.findViewById(R.id.btn_input_ok).performClick();
    }

    /** Turns the wheels of the popup that the row opens to these items (-1: as it is) and confirms. */
    private static void pick(UserInfoEditActivity editor, int row, int... items) {
        click(editor, row);
        View popup = shadowOf(editor.getApplication()).getLatestPopupWindow().getContentView();
        // Items are matched to wheels by position, for up to three wheels. For example, (1, 0, 0)
        // turns wheel 0 to item 1 and wheels 1 and 2 to item 0, and a negative item leaves its
        // wheel as it is.
        int[] wheels = {R.id.id_Wheel_0, R.id.id_Wheel_1, R.id.id_Wheel_2};
        for (int i = 0; i < items.length; i++) {
            if (items[i] >= 0) {
                ((WheelViewWithBackGround) popup.findViewById(wheels[i])).setCurrentItem(items[i]);
            }
        }
        popup.findViewById(R.id.tv_makesure).performClick();
    }

    @Test
    public void nameSexAreaAndBirthdayAreSaved() {
        JsonObject user = newUser();
        UserInfoEditActivity editor = editor(user);
        assertEquals(View.GONE, editor.findViewById(R.id.rl_edit_business).getVisibility());
        input(editor, R.id.rl_edit_name, "阿木");
        // Item 1 of the sex wheel must show the label checked next and be stored as sex 2.
        pick(editor, R.id.rl_edit_sex, 1);
        assertEquals("女", text(editor, R.id.tv_edit_sex));
        // The area text is read back rather than predicted, so only its match with the stored area
        // is checked.
        pick(editor, R.id.rl_edit_area, 1, 0, 0);
        String area = text(editor, R.id.tv_edit_area);
        // With a first year of 1940 as the test expects, item 1990 - 1940 = 50 picks 1990; only
        // the year prefix of the stored birthday is checked.
        pick(editor, R.id.rl_edit_age, 1990 - 1940);
        click(editor, R.id.tv_titlebar_right);
        await(editor::isFinishing);

        assertEquals("阿木", user.get("username").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals(area, user.get("area").getAsString());
        assertTrue(user.get("birthday").getAsString().startsWith("1990-"));
        User saved = User.getLocationUser();
        assertEquals("阿木", saved.getUsername());
        // The local user keeps its token through the save.
        assertEquals(user.get("token").getAsString(), saved.getToken());
    }

    @Test
    public void aCompanyExpertEditsTheCompanyInfo() {
        JsonObject company = newUser();
        // With is_expert 2, the editor shows the business row and hides the sex row.
        company.addProperty("is_expert", 2);
        company.addProperty("business", "户外装备");
        UserInfoEditActivity editor = editor(company);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_edit_business).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rl_edit_sex).getVisibility());
        assertEquals("户外装备", text(editor, R.id.tv_edit_business));

        input(editor, R.id.rl_edit_business, "露营装备租赁");
        input(editor, R.id.rl_edit_description, "十年户外俱乐部");
        click(editor, R.id.tv_titlebar_right);
        await(editor::isFinishing);
        assertEquals("露营装备租赁", company.get("business").getAsString());
        // The description row is stored under company_desc.
        assertEquals("十年户外俱乐部", company.get("company_desc").getAsString());
    }
}

/*
 * Tests the input dialog on a bare activity under a plain Application, so none of the app's
 * start-up runs. setInPutParams supplies the starting text, title, label, hint and maximum length.
 * The OK click passes the typed text to the callback and then dismisses the dialog. The test
 * checks the title, the label with a colon and two spaces appended, and that five typed letters
 * come back as four.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.prisalia.sobig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The edit box that profile and publish screens open: its layout comes from src/main/res. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the dialog needs no backend
public class InputDialogTest {

    @Test
    public void okHandsOnWhatWasTypedCutToTheMaximumLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputDialog dialog = new InputDialog(activity);
        dialog.setInPutParams("", "Nickname", "Name", "at most 4", 4);
        // A one-element array lets the anonymous callback store a result the test reads after the
        // click.
        final String[] ok = new String[1];
        dialog.setItemClickListener(new InputDialog.OnItemClickCallBack() {
            @Override public void onCancelClick() { }
            @Override public void onOKClick(String content) { ok[0] = content; }
        });
        dialog.show();

        assertEquals("Nickname", ((TextView) dialog.findViewById(R.id.tv_input_title)).getText().toString());
        assertEquals("Name:  ", ((TextView) dialog.findViewById(R.id.tv_input_params)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText("Sunny");
        dialog.findViewById(R.id.btn_input_ok).performClick();

        // A maximum length of 4 cuts Sunny down to Sunn.
        assertEquals("Sunn", ok[0]);
        // OK also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}

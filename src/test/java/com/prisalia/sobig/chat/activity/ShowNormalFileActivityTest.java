/*
 * Tests that a file sent in a chat message can be opened. A UTF-8 text file written into the app
 * cache is sent to the signed-in user as a file message, and the chat shows it as a labelled row.
 * Tapping that row starts ShowNormalFileActivity, which must download the file, hand it to a
 * viewer with ACTION_VIEW, then finish. The downloaded bytes are compared with the ones written.
 */
package com.prisalia.sobig.chat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.ChatTests;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ShowNormalFileActivityTest extends AppTest {

    @Test
    public void aFileInAMessageIsDownloadedAndOpened() throws Exception {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject other = ChatTests.newUser(server.store, "周舟");
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);
        // The bytes are kept so the downloaded copy can be compared with them byte for byte.
        byte[] plan = "08:00 人民广场集合\n09:00 出发".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "行程.txt");
        Files.write(file.toPath(), plan);
        ChatTests.send(other, me, EMMessage.Type.FILE, new FileMessageBody(file));

        // ChatActivity is started from getStartActIntent directly instead of through the
        // conversation list.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getStartActIntent(RuntimeEnvironment.getApplication(), other.get("hx_username").getAsString(),
                        other.get("id").getAsString(), "周舟", other.get("user_pic").getAsString())).setup();
        try {
            ChatActivity chat = controller.get();
            assertEquals("[[文件]行程.txt]", ChatActivityTest.messages(chat).toString());
            ListView list = (ListView) chat.findViewById(R.id.lv_chat_messages);
            // getView with a null convertView builds the first row afresh to pass as the clicked
            // view. The click at position 0 is what starts the file screen.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent show = shadowOf(chat).getNextStartedActivity();

            ShowNormalFileActivity shower = Robolectric.buildActivity(ShowNormalFileActivity.class, show).setup().get();
            Intent open = shadowOf(shower).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Rebuilding a URI from the data's path must give back the same URI, which holds only
            // for a file URI.
            File downloaded = new File(open.getData().getPath());
            assertEquals(Uri.fromFile(downloaded), open.getData());
            // Only the end of the name is checked, so the download may add a prefix to the file
            // name.
            assertTrue(downloaded.getName().endsWith("行程.txt"));
            assertArrayEquals(plan, Files.readAllBytes(downloaded.toPath()));
            // The file screen must be finishing once it has started the viewer.
            assertTrue(shower.isFinishing());
        } finally {
            controller.destroy();
        }
    }
}

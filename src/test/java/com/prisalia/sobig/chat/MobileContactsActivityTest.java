/*
 * Tests the phone-contacts screen against a ContentProvider registered under the contacts
 * authority and filled in memory. The screen reads each contact's name, then its number through a
 * second query, and matches the numbers with the server's users. Only contacts whose number
 * belongs to a user are shown. Each is listed under the letter of its name in the phone, with the
 * button text telling whether the user is already a friend.
 */
package com.prisalia.sobig.chat;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MobileContactsActivityTest extends AppTest {

    @Test
    public void thePhonesContactsThatAreUsersShowUnderTheirNamesInThePhone() {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject teacher = ChatTests.newUser(server.store, "周老师");
        JsonObject friend = ChatTests.newUser(server.store, "Jay");
        ChatTests.befriend(server.store, me, friend);
        signIn(me.get("id").getAsString());
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The teacher's number is stored with spaces, and the assertion still expects a match with
        // the server's unspaced number.
        contacts.add("老周", spaced(teacher.get("mobile").getAsString()));
        contacts.add("阿杰", friend.get("mobile").getAsString());
        // This number belongs to no user, so its contact is left out and the list holds two rows.
        contacts.add("张三", "130 0000 0000");

        MobileContactsActivity screen = Robolectric.buildActivity(MobileContactsActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_friend_list);
        await(() -> rows(list).size() == 2);
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            shown.add(text(row, R.id.tv_friend_catalog) + " " + text(row, R.id.tv_friend_name) + " " + text(row, R.id.btn_friend_add));
        }
        // 阿杰 is a friend and shows as added; 老周 is a user but no friend and shows the add button;
        // 阿 sorts under A before 老 under L.
        assertEquals("[A 阿杰 已添加, L 老周 添加]", shown.toString());
    }

    /** A number as people write it, "158 1000 0001". */
    private static String spaced(String mobile) {
        // Cuts at positions 3 and 7, so the number needs at least 7 characters.
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /** The phone's contacts provider: contacts with one number each. */
    public static class Contacts extends ContentProvider {
        /**
         * A contact's position plus one is its _ID, so the order of add calls fixes the ids the
         * screen asks for.
         */
        private final List<String[]> mContacts = new ArrayList<>();

        void add(String name, String number) {
            mContacts.add(new String[]{name, number});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME});
                for (int i = 0; i < mContacts.size(); i++) {
                    // IDs start at 1, matching the minus one in the number query below.
                    cursor.addRow(new Object[]{i + 1, mContacts.get(i)[0]});
                }
                return cursor;
            }
            // The numbers of one contact: "contact_id=N".
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Any other URI is answered as a number query: the id after the equals sign, minus
            // one, picks the contact, so "contact_id=2" returns the second contact's number; a
            // selection without that form fails to parse.
            cursor.addRow(new Object[]{mContacts.get(Integer.parseInt(selection.split("=")[1].trim()) - 1)[1]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

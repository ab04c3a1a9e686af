package com.prisalia.sobig.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prisalia.sobig.chat.domain.HXUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat contacts kept in DbOpenHelper's database, keyed by IM user name.
 */
public class UserDao {
    /**
     * These are package-private so that DbOpenHelper creates the table with the same names.
     */
    static final String TABLE_NAME = "contacts";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";

    private final DbOpenHelper mDbHelper;

    public UserDao(Context context) {
        mDbHelper = DbOpenHelper.getInstance(context);
    }

    /** Adds or replaces a contact; a null user (one the caller could not find) is skipped. */
    public void saveContact(HXUser user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        // replace inserts the row, or overwrites the row with the same username, including nick
        // and avatar.
        mDbHelper.getWritableDatabase().replace(TABLE_NAME, null, values);
    }

    /** Saves a message sender that is not a contact yet, so its name and avatar can be shown. */
    public void saveContact_m(HXUser user) {
        // This behaves the same as saveContact, so it also overwrites the nick and avatar of an
        // existing contact.
        saveContact(user);
    }

    /** The stored contact with this user name, or null. */
    public HXUser getUser(String username) {
        Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE_NAME, null,
                COLUMN_NAME_ID + " = ?", new String[]{username}, null, null, null);
        try {
            // username is the primary key, so at most one row matches.
            return cursor.moveToFirst() ? readUser(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** All stored contacts by user name. */
    public Map<String, HXUser> getContactList() {
        Map<String, HXUser> users = new HashMap<String, HXUser>();
        // The rows come in no set order; the map is keyed by user name.
        Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HXUser user = readUser(cursor);
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    public void deleteContact(String username) {
        mDbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    /**
     * header and unreadMsgCount are not stored, so a user read here has null and 0.
     */
    private HXUser readUser(Cursor cursor) {
        HXUser user = new HXUser();
        user.setUsername(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
        user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
        user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_AVATAR)));
        return user;
    }
}

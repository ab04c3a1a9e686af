/*
 * Maps InviteMessage objects to rows of one table that DbOpenHelper creates from the column names
 * here. The status is stored as the enum constant's name and read back with valueOf. saveMessage
 * must come before updateMessage, because an update finds its row by the id that the insert
 * assigned. Each method gets the database from the shared helper and closes only its own cursors.
 */
package com.prisalia.sobig.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prisalia.sobig.chat.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend invitations and answers kept in DbOpenHelper's database.
 */
public class InviteMessgeDao {
    /**
     * Package-private so DbOpenHelper's CREATE TABLE uses the same names; a name changed here must
     * match the existing table.
     */
    static final String TABLE_NAME = "invite_messages";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_STATUS = "status";
    static final String COLUMN_NAME_TIME = "time";

    private final DbOpenHelper mDbHelper;

    public InviteMessgeDao(Context context) {
        mDbHelper = DbOpenHelper.getInstance(context);
    }

    /** Stores the message and gives it the new row id. */
    public void saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_FROM, message.getFrom());
        values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
        values.put(COLUMN_NAME_REASON, message.getReason());
        // A null status is stored as SQL NULL and read back as null in getMessagesList.
        values.put(COLUMN_NAME_STATUS, message.getStatus() == null ? null : message.getStatus().name());
        values.put(COLUMN_NAME_TIME, message.getTime());
        // insert returns -1 on failure. The id then becomes -1, and a later updateMessage matches
        // no row.
        message.setId((int) mDbHelper.getWritableDatabase().insert(TABLE_NAME, null, values));
    }

    /** Writes the message's current status to its row. */
    public void updateMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        // The status must be non-null here, or name() throws a NullPointerException.
        values.put(COLUMN_NAME_STATUS, message.getStatus().name());
        // An id with no row changes nothing and raises no error.
        mDbHelper.getWritableDatabase().update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?",
                new String[]{String.valueOf(message.getId())});
    }

    /** All messages, newest first. */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,
                COLUMN_NAME_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
                msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)));
                msg.setGroupId(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_GROUP_ID)));
                msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
                String status = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_STATUS));
                // valueOf throws IllegalArgumentException for a stored name that is no longer a
                // constant of the enum.
                msg.setStatus(status == null ? null : InviteMessage.InviteMesageStatus.valueOf(status));
                msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
                msgs.add(msg);
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            cursor.close();
        }
        return msgs;
    }

    /** Deletes every message from this user. */
    public void deleteMessage(String from) {
        // Removes that sender's rows whatever their status.
        mDbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }
}

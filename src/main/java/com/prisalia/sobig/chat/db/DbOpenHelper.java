package com.prisalia.sobig.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat layer's own SQLite database: the contacts (UserDao) and the friend invitations
 * (InviteMessgeDao). One shared helper, so both DAOs use one connection.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sobig_chat.db";
    /**
     * onCreate runs only when the database file does not exist yet. An existing file keeps the
     * tables it already has.
     */
    private static final int DATABASE_VERSION = 1;
    private static DbOpenHelper sInstance;

    private final Context mAppContext;

    private DbOpenHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        mAppContext = appContext;
    }

    /** The helper of this application (a test host makes a new application for each test). */
    public static synchronized DbOpenHelper getInstance(Context context) {
        // The application context is kept, so the helper never holds an Activity.
        Context appContext = context.getApplicationContext();
        // A different application gets a new helper, and with it a new connection.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new DbOpenHelper(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so UserDao's replace overwrites an existing contact.
        db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " ("
                + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + UserDao.COLUMN_NAME_NICK + " TEXT, "
                + UserDao.COLUMN_NAME_AVATAR + " TEXT)");
        // AUTOINCREMENT never reuses an id, so descending id order is newest first. status holds
        // the enum constant's name.
        db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " ("
                + InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
                + InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
                + InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
                + InviteMessgeDao.COLUMN_NAME_STATUS + " TEXT, "
                + InviteMessgeDao.COLUMN_NAME_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

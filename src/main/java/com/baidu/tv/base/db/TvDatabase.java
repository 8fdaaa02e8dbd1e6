/*
 * Opens one SQLite file through SQLiteOpenHelper and defines all six tables in onCreate. The Db
 * helper classes get the shared instance from getInstance and call count and clear with their own
 * table name. onCreate runs only when the file does not exist yet. A schema change therefore
 * reaches installed devices only through a higher DB_VERSION and the code in onUpgrade.
 */
package com.baidu.tv.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The launcher's local database: one table per entity of db.gen.
 */
public class TvDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "tv_launcher.db";
    private static final int DB_VERSION = 1;

    /**
     * These package-private names are used by the Db helper classes and must match the CREATE
     * TABLE statements in onCreate.
     */
    static final String TABLE_FAVORITE = "favorite_video";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_MUSIC = "music";
    static final String TABLE_PICTURE = "picture";
    static final String TABLE_ACCOUNT = "account";
    /** Apps pinned by the app manager (AppInfo rows: _id gives the order, pkgname, appname). */
    public static final String TABLE_APP = "app";

    private static TvDatabase instance;
    private static Context instanceApp;

    private TvDatabase(Context context) {
        // Passing the application context on means the helper never keeps an Activity alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /** One database helper per application. */
    public static synchronized TvDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A call with the same application context gets the existing helper, while a different
        // application context replaces it.
        if (instance == null || instanceApp != app) {
            instance = new TvDatabase(context);
            instanceApp = app;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favorite sid, account uid and app pkgname are UNIQUE, so a plain insert of a duplicate
        // fails. history has no such key, which is why HistoryDbHelper.insert deletes the old row
        // itself.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " sid TEXT UNIQUE, title TEXT, poster TEXT, rating INTEGER, collecttime INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " sid TEXT, name TEXT, post_url TEXT, type INTEGER, watched_time INTEGER,"
                + " position INTEGER, total INTEGER, site TEXT, episode_index INTEGER,"
                + " cata_index INTEGER, path TEXT, uid TEXT, channel_id TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_MUSIC + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " sid TEXT, title TEXT, actors TEXT, thumbs TEXT, dlink TEXT, path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PICTURE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " sid TEXT, title TEXT, path TEXT, url TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ACCOUNT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " uid TEXT UNIQUE, bduss TEXT, ptoken TEXT, stoken TEXT, display_name TEXT,"
                + " user_name TEXT, login_name TEXT, protrait TEXT, login_time INTEGER,"
                + " login_conunt INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_APP + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " pkgname TEXT UNIQUE, appname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Row count of a table. */
    static int count(Context context, String table) {
        // queryNumEntries returns a long, and the cast to int keeps only its low 32 bits.
        return (int) android.database.DatabaseUtils.queryNumEntries(
                getInstance(context).getReadableDatabase(), table);
    }

    /** Deletes every row of a table. */
    static void clear(Context context, String table) {
        // A null where clause deletes every row. AUTOINCREMENT ids then continue from the old
        // highest value.
        getInstance(context).getWritableDatabase().delete(table, null, null);
    }
}

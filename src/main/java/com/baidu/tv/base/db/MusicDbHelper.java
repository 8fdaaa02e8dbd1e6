/*
 * Stores the music playlist in TvDatabase's music table and reads it back in the order it was
 * written. insertList appends every song in one transaction and writes each new row id back into
 * its MusicInfo. findALL rebuilds MusicInfo objects ordered by _id. insertList never clears what
 * is already stored, so replacing the playlist takes deleteAll followed by insertList.
 */
package com.baidu.tv.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tv.base.db.gen.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The music playlist handed from the launcher to the music player, in play order.
 */
public class MusicDbHelper {

    private static final String TABLE = TvDatabase.TABLE_MUSIC;

    /** Appends the songs in list order. */
    public static void insertList(Context context, List<MusicInfo> list) {
        SQLiteDatabase db = TvDatabase.getInstance(context).getWritableDatabase();
        // One transaction covers the whole list, so a failure on any song rolls back every row of
        // this call, and the single commit avoids one commit per insert.
        db.beginTransaction();
        try {
            for (MusicInfo music : list) {
                ContentValues values = new ContentValues();
                values.put("sid", music.getSid());
                values.put("title", music.getTitle());
                values.put("actors", music.getActors());
                values.put("thumbs", music.getThumbs());
                values.put("dlink", music.getDlink());
                values.put("path", music.getPath());
                // db.insert returns the new row id, or -1 when the row could not be added.
                music.setId(db.insert(TABLE, null, values));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The whole playlist in the order it was inserted. */
    public static List<MusicInfo> findALL(Context context) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE,
                new String[] { "_id", "sid", "title", "actors", "thumbs", "dlink", "path" },
                null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                list.add(new MusicInfo(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static int getCount(Context context) {
        return TvDatabase.count(context, TABLE);
    }

    public static void deleteAll(Context context) {
        TvDatabase.clear(context, TABLE);
    }
}

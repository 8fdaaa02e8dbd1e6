/*
 * Keeps the watch history in TvDatabase's history table through static calls, each of which gets
 * the shared helper from TvDatabase.getInstance. insert removes the earlier row of the same item
 * and then adds the new one inside one transaction, so a reader sees either the old row or the new
 * one, never both and never neither. findByCAAndWachedTime reads a time window back into
 * HistoryEntity objects, newest first. getCount and deleteAll pass the table name to TvDatabase's
 * shared helpers.
 */
package com.baidu.tv.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tv.base.db.gen.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history: one row per played item, the latest watch kept.
 */
public class HistoryDbHelper {

    private static final String TABLE = TvDatabase.TABLE_HISTORY;
    /**
     * This order is the index order the cursor reads in findByCAAndWachedTime and the argument
     * order of the long HistoryEntity constructor. A column added or moved must change all three
     * together.
     */
    private static final String[] COLUMNS = { "_id", "sid", "name", "post_url", "type",
            "watched_time", "position", "total", "site", "episode_index", "cata_index", "path",
            "uid", "channel_id" };

    /** Stores a watch; an earlier row of the same item (same type and sid, or path) goes. */
    public static void insert(Context context, HistoryEntity history) {
        SQLiteDatabase db = TvDatabase.getInstance(context).getWritableDatabase();
        // The type is bound as text, and SQLite applies the INTEGER affinity of the type column to
        // it, so "2" matches a stored 2.
        String type = String.valueOf(history.getType());
        db.beginTransaction();
        try {
            // sid takes precedence, so a row with both sid and path is matched by sid alone. With
            // neither set, nothing is deleted and the new row is added beside any older ones.
            if (history.getSid() != null) {
                db.delete(TABLE, "type = ? AND sid = ?", new String[] { type, history.getSid() });
            } else if (history.getPath() != null) {
                db.delete(TABLE, "type = ? AND path = ?", new String[] { type, history.getPath() });
            }
            ContentValues values = new ContentValues();
            values.put("sid", history.getSid());
            values.put("name", history.getName());
            values.put("post_url", history.getPostUrl());
            values.put("type", history.getType());
            values.put("watched_time", history.getWatchedTime());
            values.put("position", history.getPosition());
            values.put("total", history.getTotal());
            values.put("site", history.getSite());
            values.put("episode_index", history.getEpisodeIndex());
            values.put("cata_index", history.getCataIndex());
            values.put("path", history.getPath());
            values.put("uid", history.getUid());
            values.put("channel_id", history.getChannelId());
            db.insert(TABLE, null, values);
            // Without this mark endTransaction rolls back, so an exception from delete or insert
            // leaves the earlier row in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows watched in [start, end) ms, the latest first. Rows of type panType (cloud-disk files)
     * count only when they belong to uid; with no uid there are none.
     */
    public static List<HistoryEntity> findByCAAndWachedTime(Context context, long start, long end,
            String uid, int panType) {
        // With uid "u1" and panType 0 the clause ends in (type != ? OR uid = ?): rows of every
        // other type pass, and type-0 rows pass only when their uid is "u1". With uid null the
        // clause is just type != ?, which drops every panType row. A row whose uid column is NULL
        // never satisfies uid = ?.
        String selection = "watched_time >= ? AND watched_time < ? AND (type != ?"
                + (uid != null ? " OR uid = ?)" : ")");
        // The args must match the placeholders: four with a uid, three without. The time bounds
        // are bound as text and compared numerically through the column's INTEGER affinity.
        String[] args = uid != null
                ? new String[] { String.valueOf(start), String.valueOf(end),
                        String.valueOf(panType), uid }
                : new String[] { String.valueOf(start), String.valueOf(end),
                        String.valueOf(panType) };
        ArrayList<HistoryEntity> list = new ArrayList<HistoryEntity>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE, COLUMNS,
                selection, args, null, null, "watched_time DESC, _id DESC");
        try {
            // No matching rows gives an empty list, never null.
            while (c.moveToNext()) {
                list.add(new HistoryEntity(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getInt(4), c.getLong(5), c.getLong(6), c.getLong(7),
                        c.getString(8), c.getInt(9), c.getInt(10), c.getString(11),
                        c.getString(12), c.getString(13)));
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

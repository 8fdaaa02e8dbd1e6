/*
 * Stores favourites in their own table through TvDatabase. Lookups, deletes and the replace on
 * insert all match on sid, while _id only orders ties. Counting rows and clearing the table are
 * left to TvDatabase helpers.
 */
package com.baidu.tv.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tv.base.db.gen.VideoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites kept on the device while no user is signed in, one row per sid.
 */
public class FavoriteVideoDao {

    private static final String TABLE = TvDatabase.TABLE_FAVORITE;

    public static boolean find(Context context, VideoListItem item) {
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE,
                new String[] { "_id" }, "sid = ?", new String[] { item.getSid() }, null, null,
                null);
        try {
            // True when at least one row has the item's sid; only _id is fetched because presence
            // is all that is checked.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Adds the item; an item with the same sid is replaced. */
    public static void insert(Context context, VideoListItem item) {
        ContentValues values = new ContentValues();
        values.put("sid", item.getSid());
        values.put("title", item.getTitle());
        values.put("poster", item.getPoster());
        values.put("rating", item.getRating());
        values.put("collecttime", item.getCollecttime());
        long id = TvDatabase.getInstance(context).getWritableDatabase().insertWithOnConflict(
                TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The row id from the insert is stored back on the item.
        item.setId(id);
    }

    public static void delete(Context context, VideoListItem item) {
        // Rows are matched by sid, and the item's own id is ignored.
        TvDatabase.getInstance(context).getWritableDatabase().delete(TABLE, "sid = ?",
                new String[] { item.getSid() });
    }

    /** All favourites, the latest added first. */
    public static List<VideoListItem> findAllList(Context context) {
        List<VideoListItem> list = new ArrayList<VideoListItem>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE,
                new String[] { "_id", "sid", "title", "poster", "rating", "collecttime" },
                null, null, null, null, "collecttime DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                // Column indexes follow the projection above, from 0 for _id to 5 for collecttime;
                // changing one means changing both.
                list.add(new VideoListItem(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getInt(4), c.getLong(5)));
            }
        } finally {
            // The cursor is closed even if a getter throws.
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

/*
 * Stores the picture list in TvDatabase's picture table and returns it in insertion order.
 * insertList appends all pictures in one transaction, and findALL rebuilds PicInfo objects sorted
 * by _id. getCount and deleteAll go through TvDatabase's shared helpers. Replacing the list needs
 * deleteAll before insertList.
 */
package com.baidu.tv.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tv.base.db.gen.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures being browsed or shown as a slideshow, in browse order.
 */
public class PicDbHelper {

    private static final String TABLE = TvDatabase.TABLE_PICTURE;

    /** Appends the pictures in list order. */
    public static void insertList(Context context, List<PicInfo> list) {
        SQLiteDatabase db = TvDatabase.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            for (PicInfo pic : list) {
                ContentValues values = new ContentValues();
                values.put("sid", pic.getSid());
                values.put("title", pic.getTitle());
                values.put("path", pic.getPath());
                values.put("url", pic.getUrl());
                // The returned row id is not kept, so the PicInfo objects passed in stay without
                // an id.
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** All pictures in the order they were inserted. */
    public static List<PicInfo> findALL(Context context) {
        List<PicInfo> list = new ArrayList<PicInfo>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE,
                new String[] { "_id", "sid", "title", "path", "url" }, null, null, null, null,
                "_id ASC");
        try {
            while (c.moveToNext()) {
                list.add(new PicInfo(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4)));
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

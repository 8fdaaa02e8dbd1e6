/*
 * Reads and writes the account table with raw SQL and ContentValues. Every query goes through
 * read, which maps the columns of COLUMNS into AccountEntity by position. Updates and deletes
 * match on uid, not on _id.
 */
package com.baidu.tv.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.tv.base.db.gen.AccountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that have signed in on this device, one row per uid.
 */
public class AccountDao {

    private static final String TABLE = TvDatabase.TABLE_ACCOUNT;
    /**
     * read takes these columns by index in this order, from 0 for _id to 10 for login_conunt, so
     * the two must change together.
     */
    private static final String COLUMNS = "_id, uid, bduss, ptoken, stoken, display_name,"
            + " user_name, login_name, protrait, login_time, login_conunt";

    /** The account of uid, or null. */
    public static AccountEntity getByUid(Context context, String uid) {
        List<AccountEntity> list = read(context, "SELECT " + COLUMNS + " FROM " + TABLE
                + " WHERE uid = ?", new String[] { uid });
        // If several rows share the uid, only the first one returned is used.
        return list.isEmpty() ? null : list.get(0);
    }

    public static void insert(Context context, AccountEntity account) {
        // _id is left out of the values so the database assigns it, and the returned row id is
        // stored back on the entity.
        long id = TvDatabase.getInstance(context).getWritableDatabase().insert(TABLE, null,
                values(account));
        account.setId(id);
    }

    public static void update(Context context, AccountEntity account) {
        // Every column, bduss and the tokens included, is overwritten from the entity. A uid with
        // no row changes nothing.
        TvDatabase.getInstance(context).getWritableDatabase().update(TABLE, values(account),
                "uid = ?", new String[] { account.getUid() });
    }

    public static void delete(Context context, AccountEntity account) {
        TvDatabase.getInstance(context).getWritableDatabase().delete(TABLE, "uid = ?",
                new String[] { account.getUid() });
    }

    /** At most max accounts, the latest signed in first. */
    public static List<AccountEntity> select(Context context, int max) {
        // LIMIT is bound as a string argument. Rows with equal login_time are ordered by the
        // higher _id first.
        return read(context, "SELECT " + COLUMNS + " FROM " + TABLE
                + " ORDER BY login_time DESC, _id DESC LIMIT ?",
                new String[] { String.valueOf(max) });
    }

    /**
     * Shared by insert and update so that both write the same columns.
     */
    private static ContentValues values(AccountEntity a) {
        ContentValues values = new ContentValues();
        values.put("uid", a.getUid());
        values.put("bduss", a.getBduss());
        values.put("ptoken", a.getPtoken());
        values.put("stoken", a.getStoken());
        values.put("display_name", a.getDisplay_name());
        values.put("user_name", a.getUser_name());
        values.put("login_name", a.getLogin_name());
        values.put("protrait", a.getProtrait());
        values.put("login_time", a.getLogin_time());
        values.put("login_conunt", a.getLogin_conunt());
        return values;
    }

    private static List<AccountEntity> read(Context context, String sql, String[] args) {
        List<AccountEntity> list = new ArrayList<AccountEntity>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(new AccountEntity(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getString(5), c.getString(6),
                        c.getString(7), c.getString(8), c.getLong(9), c.getInt(10)));
            }
        } finally {
            // Closing in finally releases the cursor even when a getter throws.
            c.close();
        }
        return list;
    }
}

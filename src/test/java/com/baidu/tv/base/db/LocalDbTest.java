/*
 * Runs the history, favourites and music database helpers against the Robolectric application's
 * storage. The tests check each helper's range and uid filtering, its handling of repeated sids
 * and the order it returns rows in, all through static methods on the shared context.
 */
package com.baidu.tv.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.db.gen.VideoListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDbTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static HistoryEntity history(String sid, int type, long watched, String uid) {
        HistoryEntity h = new HistoryEntity();
        h.setSid(sid);
        h.setType(type);
        h.setWatchedTime(watched);
        h.setUid(uid);
        return h;
    }

    /** The timeline: a day's range, cloud-disk rows of the signed-in user only, latest first. */
    @Test
    public void historyByTimeRangeAndUid() {
        HistoryDbHelper.insert(context, history("own1", 2, 1000, null));
        HistoryDbHelper.insert(context, history("panA", 0, 1500, "userA"));
        HistoryDbHelper.insert(context, history("panB", 0, 1600, "userB"));
        HistoryDbHelper.insert(context, history("late", 2, 2000, null));
        // Same sid as the first row. The count of 4 below shows that it replaces that row, and the
        // query returns its new watched time of 1700.
        HistoryDbHelper.insert(context, history("own1", 2, 1700, null)); // watched again

        // Range 1000 to 2000 with uid userA: late at 2000 falls out and panB's uid does not match.
        // own1 (null uid) and panA remain, ordered 1700 then 1500.
        List<HistoryEntity> day = HistoryDbHelper.findByCAAndWachedTime(context, 1000, 2000,
                "userA", 0);
        assertEquals(2, day.size());
        assertEquals("own1", day.get(0).getSid());
        assertEquals(1700, day.get(0).getWatchedTime());
        assertEquals("panA", day.get(1).getSid());

        // With a null uid only own1 comes back, because panA's uid no longer matches.
        assertEquals(1, HistoryDbHelper.findByCAAndWachedTime(context, 1000, 2000, null, 0).size());
        assertEquals(4, HistoryDbHelper.getCount(context));
        HistoryDbHelper.deleteAll(context);
        assertEquals(0, HistoryDbHelper.getCount(context));
    }

    /** Favourites while signed out: insert, find, delete by sid, the latest first. */
    @Test
    public void favoriteFindInsertDelete() {
        VideoListItem a = new VideoListItem(null, "a", "A", null, 85, 100);
        VideoListItem b = new VideoListItem(null, "b", "B", null, 0, 200);
        FavoriteVideoDao.insert(context, a);
        FavoriteVideoDao.insert(context, b);
        // The second insert of sid a leaves the count at 2, and b stays first afterwards. So the
        // repeat neither adds a row nor moves a to the front.
        FavoriteVideoDao.insert(context, a);

        // The probe carries only the sid, so find and delete match on sid alone.
        VideoListItem probe = new VideoListItem();
        probe.setSid("a");
        assertTrue(FavoriteVideoDao.find(context, probe));
        assertEquals(2, FavoriteVideoDao.getCount(context));
        assertEquals("b", FavoriteVideoDao.findAllList(context).get(0).getSid());

        FavoriteVideoDao.delete(context, probe);
        assertFalse(FavoriteVideoDao.find(context, probe));
        assertEquals(1, FavoriteVideoDao.findAllList(context).size());
    }

    /** The playlist the launcher writes is read by the player in the same order. */
    @Test
    public void musicListKeepsOrder() {
        MusicInfo[] songs = new MusicInfo[3];
        for (int i = 0; i < 3; i++) {
            songs[i] = new MusicInfo();
            // Sids run s2, s1, s0 while dlinks run x/0 to x/2. Reading s2 first and s0 last with
            // dlink x/2 therefore shows insertion order, not a sort by sid.
            songs[i].setSid("s" + (2 - i));
            songs[i].setDlink("http://x/" + i);
        }
        MusicDbHelper.insertList(context, Arrays.asList(songs));
        List<MusicInfo> read = MusicDbHelper.findALL(context);
        assertEquals(3, read.size());
        assertEquals("s2", read.get(0).getSid());
        assertEquals("s0", read.get(2).getSid());
        assertEquals("http://x/2", read.get(2).getDlink());
    }
}

/*
 * Drives the recent-watched screen end to end in Robolectric. It seeds the history table through
 * HistoryDbHelper, sets the logged-in user in preferences, builds RecentWatchedActivity and reads
 * the adapter of its list fragment. Watch times come from the TimelineDates sections, so each
 * entry lands in a known section whatever day the test runs. The click and the MENU press reuse
 * the same activity, so the steps run in order, and the final clear depends on the table still
 * being filled.
 */
package com.baidu.tv.launcher.recentwatched;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.IdRes;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The timeline: history of the current user by date section, a click reopens, MENU clears. */
@RunWith(RobolectricTestRunner.class)
public class RecentWatchedActivityTest {

    /**
     * Inserts one history row for sid. Every row gets the same 600 and 2400 values and episode 5,
     * which the click check later reads back as position 600 and ep 5. Only type 0 rows get a
     * local file path, and a null uid leaves the row without an owner.
     */
    private static void add(Context ctx, String sid, int type, long watched, String uid) {
        HistoryDbHelper.insert(ctx, new HistoryEntity(null, sid, "name " + sid, null, type, watched,
                600, 2400, "site" + sid, 5, 0, type == 0 ? "/video/" + sid + ".mp4" : null, uid, null));
    }

    /**
     * Reads a TextView inside one of the six slot containers ll0 to ll5 of a list row. slot must
     * be 0 to 5, or the array index throws.
     */
    private static String slotText(View row, int slot, int id) {
        View ll = row.findViewById(new int[] {R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5}[slot]);
        return ((TextView) ll.findViewById(id)).getText().toString();
    }

    @Test
    public void timelineGroupsHistoryByDateThenClickReopensAndMenuClears() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Makes 1001 the current user, which decides which owned rows appear in the earlier
        // section.
        PreferenceNames.putString(ctx, "login_uid", "1001");
        List<TimelineDate> dates = TimelineDates.getItem();
        // Seven entries one second apart from the start of the first section, so t6 has the latest
        // watched time.
        for (int i = 0; i < 7; i++) {
            add(ctx, "t" + i, 2, dates.get(0).start + i * 1000, null);
        }
        add(ctx, "y", 1, dates.get(1).start + 1000, null);
        // Both rows fall in the fourth section, but only the one owned by 1001 is expected, while
        // the null-uid rows above are shown as well.
        add(ctx, "mine", 0, dates.get(3).end - 1000, "1001");
        add(ctx, "other", 0, dates.get(3).end - 2000, "2002");

        final RecentWatchedActivity a = Robolectric.buildActivity(RecentWatchedActivity.class).setup().get();
        final RecentWatchedTimelineListFragment f = (RecentWatchedTimelineListFragment)
                a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The list fills asynchronously, so the test waits until the adapter has rows before
        // counting them.
        waitFor(() -> f.adapter.getCount() > 0);

        // today: a row of 6 and a row of 1 (newest first); yesterday; earlier: only this user's file
        assertEquals(4, f.adapter.getCount());
        // getView builds a fresh row with no recycled view, so the slot texts come from the
        // adapter's binding alone.
        View row = f.adapter.getView(0, null, f.listView);
        assertEquals("今天", slotText(row, 0, R.id.textDate0));
        assertEquals("name t6", slotText(row, 0, R.id.film_name));
        // The 600 stored by add shows as 00:10:00, which is ten minutes.
        assertEquals("上次看到00:10:00", slotText(row, 0, R.id.progressText));
        View second = f.adapter.getView(1, null, f.listView);
        // A continuation row of the same section leaves the date label empty, and with only one
        // entry its second slot is gone.
        assertEquals("", slotText(second, 0, R.id.textDate0));
        assertEquals(View.GONE, second.findViewById(R.id.ll1).getVisibility());
        assertEquals("昨天", slotText(f.adapter.getView(2, null, f.listView), 0, R.id.textDate0));
        View earlier = f.adapter.getView(3, null, f.listView);
        assertEquals("更早", slotText(earlier, 0, R.id.textDate0));
        assertEquals("name mine", slotText(earlier, 0, R.id.film_name));

        // an own-site video reopens its detail with the resume point
        row.findViewById(R.id.ll0).findViewById(R.id.gridview_item_img).performClick();
        // The click is synchronous, so the started intent is already recorded on the activity's
        // shadow.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t6", next.getStringExtra("sid"));
        assertEquals(5, next.getIntExtra("ep", -1));
        assertEquals("sitet6", next.getStringExtra("site"));
        assertEquals(600L, next.getLongExtra("position", 0));

        // MENU asks, the positive button clears the table and shows the hint
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Runs the posted work so the confirm dialog fragment is attached before its button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        clickPositive(a);
        assertEquals(0, HistoryDbHelper.getCount(ctx));
        assertEquals(0, f.adapter.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_recorder_hint).getVisibility());
    }

    private static void clickPositive(RecentWatchedActivity a) {
        // Clicks the positive button of every AlertDialogFactory fragment present. With none
        // attached nothing is clicked, and the count checks after it fail.
        for (Fragment d : a.getSupportFragmentManager().getFragments()) {
            if (d instanceof AlertDialogFactory) {
                ((AlertDialogFactory) d).getDialog().findViewById(IdRes.sdl__positive_button).performClick();
            }
        }
        // Lets the clear and the list refresh run on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.baidu.tv.launcher.pan.all;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.launcher.pan.PanServerRule;
import com.baidu.tv.player.model.Pcs;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The "all files" page: the root, into a big folder with its pages of 200, back, sort by name, look menu. */
@RunWith(RobolectricTestRunner.class)
public class PanBrowseTest {
    @Rule
    public final PanServerRule server = new PanServerRule();

    private static String title(AllThumbFragment f, int i) {
        return ((Pcs) f.adapter.getItem(i)).getTitle();
    }

    @Test
    public void browseFoldersPagesAndSort() throws Exception {
        final PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        final AllThumbFragment f = PanServerRule.thumbs(a);
        // root by time, newest first, folders first
        waitFor(() -> f.adapter != null && f.adapter.getCount() == 10);
        assertEquals("/", a.getmCurrPath());
        assertEquals("Empty", title(f, 0));
        assertEquals("Camera", title(f, 1));
        assertEquals("archive.zip", title(f, 6));

        // into Camera: 450 pictures come as 200 + 200 + 50
        f.listView.performItemClick(null, 1, 1);
        waitFor(() -> "/Camera".equals(a.getmCurrPath()) && f.adapter.getCount() == 200);
        assertEquals("IMG_0450.jpg", title(f, 0));
        FrameLayout parent = new FrameLayout(a);
        f.adapter.getView(199, null, parent);
        waitFor(() -> f.adapter.getCount() == 400);
        f.adapter.getView(399, null, parent);
        waitFor(() -> f.adapter.getCount() == 450);
        f.adapter.getView(449, null, parent);
        assertEquals("IMG_0001.jpg", title(f, 449));

        // back (focus in the grid): the root again from the back-stack, at the folder left
        f.listView.requestFocus();
        a.onBackPressed();
        assertEquals("/", a.getmCurrPath());
        assertEquals(10, f.adapter.getCount());
        assertEquals(1, f.listView.getSelectedItemPosition());
        assertTrue(a.getmLastPaths().isEmpty());
        assertFalse(a.isFinishing());

        // sort by name, kept for the next visit
        a.findViewById(R.id.tv_all_fragment_menu_sub_sort_way_name).performClick();
        waitFor(() -> "name".equals(a.getmCurrSortWay()) && "Camera".equals(title(f, 0)));
        assertEquals("Empty", title(f, 1));
        assertEquals("apps", title(f, 4));
        assertEquals("sub_menu_name", PreferenceNames.getString(a, "pan_sort_way_tag"));

        // the look menu by keys: its current (thumbnail) item first, the list item below it
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // keys, not touches
        View decor = a.getWindow().getDecorView();
        a.findViewById(R.id.rl_pan_all_fragment_menu_main_img_look_way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View thumb = decor.findFocus();
        assertEquals(R.id.tv_all_fragment_menu_sub_look_way_thumb, thumb.getId());
        assertEquals(R.id.tv_all_fragment_menu_sub_look_way_list, thumb.focusSearch(View.FOCUS_DOWN).getId());
    }

    @Test
    public void aGridFirstFilledByBackStillPages() throws Exception {
        PreferenceNames.putString(RuntimeEnvironment.getApplication(), "pan_look_way_tag", "sub_menu_list");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        AllThumbFragment f = PanServerRule.thumbs(a);
        pagesOnceFilledByBack(a, list(f), f, R.id.tv_all_fragment_menu_sub_look_way_thumb);
    }

    @Test
    public void aListFirstFilledByBackStillPages() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        AllThumbFragment f = PanServerRule.thumbs(a);
        pagesOnceFilledByBack(a, f, list(f), R.id.tv_all_fragment_menu_sub_look_way_list);
    }

    /**
     * Into "Empty" in the shown view, then to the other view (lookWay), which shows it with no adapter
     * of its own yet; BACK fills it from the back-stack, and a big folder opened from it then pages on.
     */
    private static void pagesOnceFilledByBack(final PanLauncherActivity a, final PanBaseFragment shown,
            final PanBaseFragment other, int lookWay) throws Exception {
        waitFor(() -> shown.adapter != null && shown.adapter.getCount() == 10);
        shown.listView.performItemClick(null, 0, 0);
        waitFor(() -> "/Empty".equals(a.getmCurrPath()));
        a.findViewById(lookWay).performClick();
        waitFor(() -> other.listView.getAdapter() instanceof EmptyStateAdapter);
        backUp(a, other);
        other.listView.performItemClick(null, 1, 1);
        waitFor(() -> "/Camera".equals(a.getmCurrPath()) && other.adapter.getCount() == 200);
        other.adapter.getView(199, null, new FrameLayout(a));
        waitFor(() -> other.adapter.getCount() == 400);
    }

    private static AllListFragment list(AllThumbFragment f) {
        for (Fragment c : f.getParentFragment().getChildFragmentManager().getFragments()) {
            if (c instanceof AllListFragment) {
                return (AllListFragment) c;
            }
        }
        throw new AssertionError("no list view");
    }

    /** BACK closes the look menu, BACK in the view goes up to the root; its last page is then asked for. */
    private static void backUp(PanLauncherActivity a, PanBaseFragment f) throws Exception {
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(f.listView.requestFocus());
        a.onBackPressed();
        assertEquals("/", a.getmCurrPath());
        final long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void keysOpenAFolderAndGoBackUp() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        final AllThumbFragment f = PanServerRule.thumbs(a);
        waitFor(() -> f.adapter != null && f.adapter.getCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(f.listView.requestFocus());
        // the focused tile of the first row shows whole, enlarged with its frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tile = f.listView.getSelectedView();
        Rect shown = new Rect();
        assertTrue(tile.getScaleY() > 1 && tile.getGlobalVisibleRect(shown));
        assertTrue(shown.height() >= tile.getHeight() * tile.getScaleY());
        // the folder opened from the grid keeps the focus in the grid, so BACK goes up
        f.listView.performItemClick(null, 1, 1);
        waitFor(() -> "/Camera".equals(a.getmCurrPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(f.listView.isFocused());
        a.onBackPressed();
        assertEquals("/", a.getmCurrPath());
    }

    /** An empty folder turns the grid's animation off; the grid's focus changes are still told. */
    @Test
    public void theGridOfAnEmptyFolderTellsItsFocus() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        final AllThumbFragment f = PanServerRule.thumbs(a);
        waitFor(() -> f.adapter != null && f.adapter.getCount() == 10);
        f.listView.performItemClick(null, 0, 0);
        waitFor(() -> "/Empty".equals(a.getmCurrPath()));
        final StringBuilder told = new StringBuilder();
        f.listView.setOnFocusChangeListener((v, hasFocus) -> told.append(hasFocus ? "in " : "out "));
        assertTrue(a.findViewById(R.id.rl_pan_all_fragment_menu_main_img_look_way).requestFocus());
        assertTrue(f.listView.requestFocus());
        assertTrue(a.findViewById(R.id.rl_pan_all_fragment_menu_main_img_look_way).requestFocus());
        assertEquals("in out ", told.toString());
    }

    @Test
    public void signedOutTheUnlistedGridTakesNoFocus() throws Exception {
        PreferenceNames.putString(RuntimeEnvironment.getApplication(), "login_bduss", null);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        View grid = PanServerRule.grid(PanServerRule.thumbs(a));
        // the listing is refused (not signed in), so the grid never gets an adapter
        waitFor(() -> a.getmLastListPos().isEmpty());
        assertFalse(grid.requestFocus());
    }
}

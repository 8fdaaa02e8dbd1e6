/*
 * Exercises the cloud-disk launcher's hand-off to the players against PanServerRule's stub.
 * PanLauncherActivity's tabs are looked up by the tag a fragment pager gives its pages, and grid
 * clicks go through performItemClick. Each click's result is read from the next started Intent and
 * from the music or picture table it fills. Robolectric only records started activities, so the
 * second test builds the picture browser and slideshow from those Intents itself. It then advances
 * the main looper's clock to drive the slideshow timer.
 */
package com.baidu.tv.launcher.pan;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.all.AllThumbFragment;
import com.baidu.tv.launcher.pan.pic.AlphaSlideShowActivity;
import com.baidu.tv.launcher.pan.pic.ImageSlideFromFlowActivity;
import com.baidu.tv.launcher.pan.widget.SoftGallery;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.model.Pcs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Files into the players: a video tab click plays the file, a music click fills the music table,
 * a picture opens the browser at its index, the browser pages 100 more, and its slideshow
 * advances and changes its interval.
 */
@RunWith(RobolectricTestRunner.class)
public class PanClickTest {
    @Rule
    public final PanServerRule server = new PanServerRule();

    private static FileListFragment tab(PanLauncherActivity a, int page) {
        // android:switcher:<pager id>:<page> is the tag FragmentPagerAdapter gives each page's
        // fragment; pages 1 and 3 are used as the video and music tabs.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + a.getPager().getId() + ":" + page);
        return (FileListFragment) f;
    }

    private static void click(FileListFragment f, int position) {
        GridView grid = (GridView) f.getView().findViewById(R.id.gv_pan_file_list);
        // Both position and id are given the same index; no item view is passed.
        grid.performItemClick(null, position, position);
    }

    /** The picture a slideshow shows: its uppermost visible picture's. */
    private static String shown(Activity slides) {
        ViewGroup frame = (ViewGroup) slides.findViewById(R.id.picture1).getParent();
        // Scans from the last, topmost child downward and returns on the first visible ImageView.
        for (int i = frame.getChildCount() - 1; ; i--) {
            View v = frame.getChildAt(i);
            if (v instanceof ImageView && v.getVisibility() == View.VISIBLE) {
                // The regex removes everything up to the last slash and everything from the first
                // ampersand on, so a tag like .../IMG_0445.jpg&x=1 gives IMG_0445.jpg.
                return v.getTag().toString().replaceAll(".*/|&.*", "");
            }
        }
    }

    @Test
    public void videoAndMusicTabs() throws Exception {
        PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        final FileListFragment videos = tab(a, 1);
        final FileListFragment music = tab(a, 3);
        // The stub lists 4 videos and 5 music files; waiting on both tabs avoids clicking an empty
        // grid.
        waitFor(() -> videos.adapter.getCount() == 4 && music.adapter.getCount() == 5);

        click(videos, 0);
        // The video click starts the player synchronously, so no wait comes before
        // getNextStartedActivity.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // play_type 0, with the file's Pcs as the pan extra, hands /Photos/clip.mp4 itself to the
        // player.
        assertEquals(0, play.getIntExtra("play_type", -1));
        assertEquals("/Photos/clip.mp4", ((Pcs) play.getParcelableExtra("pan")).getPath());

        click(music, 2);
        Intent song = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), song.getComponent().getClassName());
        // All 5 music files go into the table, and pcs_index 2 points at the clicked one, whose
        // title matches row 2.
        assertEquals(5, MusicDbHelper.getCount(a));
        assertEquals(2, song.getIntExtra("pcs_index", -1));
        assertEquals(-1, song.getIntExtra("pan_music_type", 0));
        assertEquals(MusicDbHelper.findALL(a).get(2).getTitle(), music.adapter.getItem(2).getTitle());
    }

    @Test
    public void picturesBrowserAndSlideshow() throws Exception {
        final PanLauncherActivity a = Robolectric.buildActivity(PanLauncherActivity.class).setup().get();
        final AllThumbFragment f = PanServerRule.thumbs(a);
        waitFor(() -> f.getmAdapter() != null && f.getmAdapter().getCount() == 10);
        PanServerRule.grid(f).performItemClick(null, 1, 1); // Camera: 450 pictures, newest first
        // Only the first 200 of the 450 pictures have arrived when the next click happens.
        waitFor(() -> "/Camera".equals(a.getmCurrPath()) && f.getmAdapter().getCount() == 200);
        PanServerRule.grid(f).performItemClick(null, 5, 5);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSlideFromFlowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("index", -1));
        // The picture table holds the 200 listed pictures that the browser pages through.
        assertEquals(200, PicDbHelper.getCount(a));

        final ImageSlideFromFlowActivity browser = Robolectric.buildActivity(
                ImageSlideFromFlowActivity.class, open).setup().get();
        // The browser opens its gallery at the index passed in the Intent.
        waitFor(() -> ((SoftGallery) browser.findViewById(R.id.image_slide_gallery)).getSelectedItemPosition() == 5);
        // the gallery's last picture asks for the next 100 of the folder
        ((SoftGallery) browser.findViewById(R.id.image_slide_gallery)).getAdapter().getView(199, null, new FrameLayout(browser));
        // Another 100 rows bring the picture table from 200 to 300.
        waitFor(() -> PicDbHelper.getCount(browser) == 300);

        browser.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // DPAD_CENTER in the browser starts the slideshow at the current index, 5.
        Intent show = shadowOf(browser).getNextStartedActivity();
        assertEquals(AlphaSlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(5, show.getIntExtra("index", -1));

        AlphaSlideShowActivity slides = Robolectric.buildActivity(AlphaSlideShowActivity.class, show)
                .setup().get();
        // Index 5 in the newest-first listing of 450 is IMG_0445, that is 450 minus 5.
        assertEquals("IMG_0445.jpg", shown(slides));
        // up twice: 6 s -> 8 s, kept for the next slideshow; down once: 7 s
        slides.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        slides.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        slides.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The interval is stored in milliseconds under imgNumber: 6000, plus 1000 twice, minus
        // 1000 gives 7000.
        assertEquals(7000, PreferenceNames.getInt(slides, "imgNumber", 0));
        // one step after interval + 3 s: the browser follows to the next picture
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10000 + 100));
        assertEquals(6, ((SoftGallery) browser.findViewById(R.id.image_slide_gallery)).getSelectedItemPosition());
        // after the 1.5 s fade the next picture shows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The next picture in newest-first order is IMG_0444.
        assertEquals("IMG_0444.jpg", shown(slides));
    }
}

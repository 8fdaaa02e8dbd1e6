/*
 * Builds a MetroView in the Robolectric application and adds two settings tiles. It checks that
 * each tile view carries its item as a tag, gets layout parameters computed from that item, and
 * passes clicks and focus changes to the registered listeners with the same item object. Listener
 * calls are captured in arrays because the anonymous classes can only write through final
 * references.
 */
package com.baidu.tv.comm.launcher.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.settings.MetroItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MetroView tags each tile with its item under R.id.tag_home_tab_item (read back by the home
 * fragments) and routes clicks and focus changes with that item.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroViewTest {

    @Test
    public void tilesAreTaggedAndReportTheirItem() {
        Context context = RuntimeEnvironment.getApplication();
        MetroView metroView = new MetroView(context);
        final Object[] clicked = new Object[2];
        final Object[] focused = new Object[3];
        metroView.setOnItemClickListener(new OnMetroItemClickListener() {
            @Override
            public void onItemClick(View view, com.baidu.tv.comm.launcher.metro.MetroItem item) {
                clicked[0] = view;
                clicked[1] = item;
            }
        });
        metroView.setOnItemFocusChangeListener(new OnMetroItemFocusChangeListener() {
            @Override
            public void onItemFocusChange(View view, com.baidu.tv.comm.launcher.metro.MetroItem item, boolean hasFocus) {
                focused[0] = view;
                focused[1] = item;
                focused[2] = hasFocus;
            }
        });
        // Settings tiles as HomeSettingsFragment makes them.
        MetroItem weather = new MetroItem("weather", "weather", 276, 0, 197, 197);
        MetroItem update = new MetroItem("update", "update", 481, 205, 197, 197);
        View weatherTile = new View(context);
        View updateTile = new View(context);
        updateTile.setFocusable(true);
        metroView.addMetroItemView(weatherTile, weather);
        metroView.addMetroItemView(updateTile, update);

        assertEquals(2, metroView.getChilds().size());
        assertSame(weather, weatherTile.getTag(R.id.tag_home_tab_item));
        assertSame(update, updateTile.getTag(R.id.tag_home_tab_item));
        MetroLayoutParams lp = (MetroLayoutParams) updateTile.getLayoutParams();
        // Expected values come from the item itself, so the test holds whatever getLayoutParams
        // derives from the item's numbers.
        MetroLayoutParams expected = update.getLayoutParams(context);
        assertEquals(expected.leftMargin, lp.leftMargin);
        assertEquals(expected.height, lp.height);

        updateTile.performClick();
        assertSame(updateTile, clicked[0]);
        assertSame(update, clicked[1]);

        // Calls the focus listener that MetroView set on the tile directly, so the test does not
        // depend on the window actually moving focus.
        updateTile.getOnFocusChangeListener().onFocusChange(updateTile, true);
        assertSame(update, focused[1]);
        assertEquals(Boolean.TRUE, focused[2]);
    }
}

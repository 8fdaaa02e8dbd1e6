/*
 * Checks WheelView's remote-control handling on a three-item wheel: the up and down keys move the
 * current item and report each change to the changing listener, DOWN at the last item is refused
 * so focus can leave the wheel, and the centre key fires the click listener. Changes and clicks
 * are logged into one string to show their order.
 */
package com.baidu.tv.player.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.tv.player.widget.wheel.adapters.AbstractWheelTextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void dpadMovesWithinTheItemsAndOkClicks() {
        Context ctx = RuntimeEnvironment.getApplication();
        WheelView wheel = new WheelView(ctx);
        // Both resource ids are NO_RESOURCE, so the adapter draws its items from getItemText. The
        // count of 3 gives items 0 to 2.
        wheel.setViewAdapter(new AbstractWheelTextAdapter(ctx, AbstractWheelTextAdapter.NO_RESOURCE,
                AbstractWheelTextAdapter.NO_RESOURCE) {
            @Override
            protected CharSequence getItemText(int index) {
                return "ep" + index;
            }

            @Override
            public int getItemsCount() {
                return 3;
            }
        });
        final StringBuilder log = new StringBuilder();
        // Each change is logged as "old>new " with a trailing space, and a click as "click ".
        wheel.addChangingListener(new WheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                log.append(oldValue).append('>').append(newValue).append(' ');
            }
        });
        wheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.append("click ");
            }
        });

        // Goes from item 0 to 1, then from 1 to 2. Both key presses are reported as handled.
        assertTrue(wheel.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(wheel.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_DOWN)));
        // at the last item DOWN is not taken, so focus can leave the wheel
        assertFalse(wheel.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_DOWN)));
        // From 2 back to 1. UP is accepted because item 1 is not the first.
        assertTrue(wheel.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_UP)));
        // The centre key's return value is not asserted; only its click in the log counts.
        wheel.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(0, KeyEvent.KEYCODE_DPAD_CENTER));

        assertEquals(1, wheel.getCurrentItem());
        // Trace: two DOWNs (0>1, 1>2), the refused DOWN (no entry), UP (2>1), then the centre
        // key's click.
        assertEquals("0>1 1>2 2>1 click ", log.toString());
    }
}

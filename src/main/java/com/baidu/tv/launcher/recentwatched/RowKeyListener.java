/*
 * Handles keys on a row's first cell. D-pad left moves the list selection to the previous row.
 * D-pad right moves to the next row only in a one-entry row, whose single cell is also its last.
 * Each move stores the key code as the list view's tag.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.tv.base.Logger2;

class RowKeyListener implements View.OnKeyListener {
    final RecentWatchedTimelineListAdapter adapter;
    final int position;
    final TimelineRow row;
    RowKeyListener(RecentWatchedTimelineListAdapter adapter, int p, TimelineRow li) {
        this.adapter = adapter;
        this.position = p;
        this.row = li;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (position > 0) {
                        Logger2.d("onkey take effect ... position = " + position);
                        adapter.listView.setTag(KeyEvent.KEYCODE_DPAD_LEFT);
                        adapter.listView.setSelection(position - 1);
                        return true;
                    } else {
                        return false;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // In longer rows, right is left to normal focus movement within the row.
                    if ((position + 1 < adapter.getCount()) && (row.count - 1 == 0)) {
                        Logger2.d("onkey take effect ... position = " + position);
                        adapter.listView.setTag(KeyEvent.KEYCODE_DPAD_RIGHT);
                        adapter.listView.setSelection(position + 1);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        return false;
    }
}

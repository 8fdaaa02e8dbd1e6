/*
 * Moves the list selection to the next row when D-pad right is pressed on a row's last occupied
 * cell. Before moving, it stores the key code as the list view's tag.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.tv.base.Logger2;

class RightKeyListener implements View.OnKeyListener {
    final RecentWatchedTimelineListAdapter adapter;
    final int position;
    RightKeyListener(RecentWatchedTimelineListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // On the last row the key is not consumed, so normal focus search handles it.
                    if ((position + 1) < adapter.getCount()) {
                        Logger2.d("onkey take effect ... position = " + position);
                        adapter.listView.setTag(KeyEvent.KEYCODE_DPAD_RIGHT);
                        adapter.listView.setSelection(position + 1);
                        return true;
                    } else
                        return false;
                default:
                    return false;
            }
        }

        return false;
    }
}

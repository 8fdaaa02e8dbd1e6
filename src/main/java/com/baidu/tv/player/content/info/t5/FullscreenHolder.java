/*
 * Full-window black layer that hosts a page's custom video view while fullscreen; it is focusable
 * so the back key reaches it, hands that key to the owning T5WebView to leave fullscreen, and
 * swallows every touch.
 */
package com.baidu.tv.player.content.info.t5;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class FullscreenHolder extends FrameLayout {

    final T5WebView owner;

    public FullscreenHolder(T5WebView owner, Context context) {
        super(context);
        this.owner = owner;
        setBackgroundColor(0xff000000);
        setFocusable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("webviewff", "onkey Down" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.exitFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        return true;
    }
}

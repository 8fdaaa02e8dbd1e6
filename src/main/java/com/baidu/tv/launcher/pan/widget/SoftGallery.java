/*
 * A TVGallery whose key handling also accepts a null event, so code can step the strip by calling
 * onKeyDown directly; the three constructors pass straight to the parent.
 */
package com.baidu.tv.launcher.pan.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.baidu.tv.comm.ui.widget.TVGallery;

/**
 * The picture strip of the browser. Its key steps may also come from a fling on the pager, which
 * has no key event: onKeyDown makes one then.
 */
public class SoftGallery extends TVGallery {

    public SoftGallery(Context context) {
        super(context);
    }

    public SoftGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event == null) {
            long now = SystemClock.uptimeMillis();
            // Down time and event time are both now and the repeat count is 0, so the parent
            // treats it as a fresh single press.
            event = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}

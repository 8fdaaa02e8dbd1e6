package com.baidu.tv.launcher.appmgr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;

/**
 * Download button of the app detail: its background fills from the left with the progress and
 * its text shows the percentage, or a waiting text before the first bytes arrive.
 */
public class ProgressButton extends TVTextView {

    private final Paint paint = new Paint();
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8043A047);
    }

    public int getProgress() {
        return progress;
    }

    /** progress 0..100; showText puts the percentage on the button. */
    public void setProgress(int progress, boolean showText) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (showText) {
            setText(getContext().getString(R.string.appmgr_download_progress, this.progress));
        }
        invalidate();
    }

    public void setProgressTextWaiting(boolean waiting) {
        if (waiting) {
            setText(R.string.appmgr_download_waiting);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        super.onDraw(canvas);
    }
}

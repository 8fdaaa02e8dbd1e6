// Stand-in for the YY media library's GL video view (com.duowan.media), whose frames come from the
// native decoder that can't be had: a SurfaceView that paints its video frame black.
package com.duowan.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class YYMediaGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final Rect mFrame = new Rect();

    public YYMediaGLSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * The part of the surface the video is drawn in; an empty frame means the whole surface.
     */
    public void updateSurfaceFrame(int x, int y, int width, int height) {
        mFrame.set(x, y, x + width, y + height);
        draw(getHolder());
    }

    private void draw(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        Canvas canvas = surface != null && surface.isValid() ? holder.lockCanvas() : null;
        if (canvas != null) {
            if (mFrame.isEmpty()) {
                canvas.drawColor(Color.BLACK);
            } else {
                canvas.save();
                canvas.clipRect(mFrame);
                canvas.drawColor(Color.BLACK);
                canvas.restore();
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

/*
 * Gallery thumbnail view that draws a thin white outline around itself when unselected. When
 * selected, it swaps its background to the item selector drawable instead.
 */
package com.baidu.tv.launcher.pan.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.baidu.tv.hd.R;

class HighlightImageView extends ImageView {
    final ImageSlideAdapter adapter;

    HighlightImageView(ImageSlideAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		Rect rect = new Rect(0, 0, this.getWidth(), this.getHeight());
		// A new Paint has stroke width zero, which draws a one-pixel hairline outline.
		Paint paint = new Paint();
        if (isSelected()) {
            // Clearing the rect marks the selected case, so the outline below is skipped.
            rect = null;
            setBackgroundResource(R.drawable.pan_all_item_selector);
        }


		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		if (rect != null) {
			canvas.drawRect(rect, paint);
		}
    }

}

/*
 * The view wraps a single frame container that holds every tile at its margins; adding a tile
 * attaches click and focus listeners that route back through this view to the registered
 * listeners. The container, not the scroll view, draws the shade borders under the tiles and the
 * white border over the focused one, so border changes and focus moves invalidate the container.
 */
package com.baidu.tv.comm.launcher.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.baidu.tv.comm.launcher.ViewResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling page of tiles. Each tile is placed by its MetroItem's layout params,
 * carries the item under the tag tag_home_tab_item, and reports clicks and focus changes to the
 * listeners with that item. The focused tile gets the white border, every tile the shade border.
 */
public class MetroView extends HorizontalScrollView {

    private final TileContainer container;
    private final List<View> childs = new ArrayList<View>();
    private OnMetroItemClickListener itemClickListener;
    private OnMetroItemFocusChangeListener itemFocusChangeListener;
    private Drawable whiteBorder;
    private Drawable shadeBorder;

    public MetroView(Context context) {
        this(context, null);
    }

    public MetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to at least the view's width when the tiles are
        // narrower.
        setFillViewport(true);
        // Children are not clipped here or in the container, because borders are drawn outset
        // beyond each tile's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        container = new TileContainer(context);
        container.setClipChildren(false);
        // Wrap-content width lets the container grow to the rightmost tile, which is what gives
        // the view something to scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds view as the tile of item, tagged with the item under tag_home_tab_item.
     */
    public void addMetroItemView(View view, MetroItem item) {
        MetroLayoutParams params = item.getLayoutParams(getContext());
        // The listeners capture item, so a click or focus change reports the item without reading
        // the tag.
        view.setTag(ViewResIds.tag_home_tab_item, item);
        view.setOnClickListener(new TileClickListener(this, item));
        view.setOnFocusChangeListener(new TileFocusListener(this, item));
        // childs and the container's children grow in the same order.
        childs.add(view);
        container.addView(view, params);
    }

    /** The tiles in the order they were added. */
    public List<View> getChilds() {
        // Returns the internal list itself, so callers see later additions and any change they
        // make affects it.
        return childs;
    }

    public void setOnItemClickListener(OnMetroItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemFocusChangeListener(OnMetroItemFocusChangeListener listener) {
        this.itemFocusChangeListener = listener;
    }

    public void setWhiteBorderBackground(int resId) {
        // A resource id of 0 removes the border.
        whiteBorder = resId == 0 ? null : getResources().getDrawable(resId);
        container.invalidate();
    }

    public void setShadeBorderBackground(int resId) {
        shadeBorder = resId == 0 ? null : getResources().getDrawable(resId);
        container.invalidate();
    }

    void dispatchItemClick(View view, MetroItem item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item);
        }
    }

    void dispatchItemFocusChange(View view, MetroItem item, boolean hasFocus) {
        // The white border follows getFocusedChild at draw time, so a redraw is needed for it to
        // move to the new tile.
        container.invalidate();
        if (itemFocusChangeListener != null) {
            itemFocusChangeListener.onItemFocusChange(view, item, hasFocus);
        }
    }

    /** Draws drawable around child, outset by the drawable's own padding. */
    private static void drawBorder(Canvas canvas, Drawable drawable, View child) {
        Rect padding = new Rect();
        drawable.getPadding(padding);
        // A drawable with padding 10 on every side gets bounds 10 pixels larger than the tile on
        // each edge.
        drawable.setBounds(child.getLeft() - padding.left, child.getTop() - padding.top,
                child.getRight() + padding.right, child.getBottom() + padding.bottom);
        drawable.draw(canvas);
    }

    /** Holds the tiles at their margins and draws the borders. */
    private final class TileContainer extends FrameLayout {

        TileContainer(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Shade borders are drawn before the tiles so the tiles cover their inner part;
            // invisible tiles get none.
            if (shadeBorder != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == VISIBLE) {
                        drawBorder(canvas, shadeBorder, child);
                    }
                }
            }
            super.dispatchDraw(canvas);
            // getFocusedChild returns the direct tile holding focus, so a tile whose inner view is
            // focused still gets the white border.
            View focused = getFocusedChild();
            if (whiteBorder != null && focused != null) {
                drawBorder(canvas, whiteBorder, focused);
            }
        }
    }

    private static final class TileClickListener implements OnClickListener {
        final MetroView metroView;
        final MetroItem item;

        TileClickListener(MetroView metroView, MetroItem item) {
            this.metroView = metroView;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            metroView.dispatchItemClick(v, item);
        }
    }

    private static final class TileFocusListener implements OnFocusChangeListener {
        final MetroView metroView;
        final MetroItem item;

        TileFocusListener(MetroView metroView, MetroItem item) {
            this.metroView = metroView;
            this.item = item;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            metroView.dispatchItemFocusChange(v, item, hasFocus);
        }
    }
}
